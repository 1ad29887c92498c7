/*
 * When its view is created, the fragment builds an adapter over the videos list and sends one
 * request for the video list. It acts as the listener for both the request and the adapter.
 * onResponse turns each hit into a JsonRecord and refreshes the list, while onError shows the
 * overlay's message. A tap on a resolution arrives as onItemClick with that file's JSON, which is
 * downloaded in a non-cancellable VideoDownloadDialog and then passed as a local path to
 * MainActivity's main listener.
 */
package picker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import app.template.model.JsonRecord;
import app.template.picker.VideoDownloadDialog;

import free.legend.textanimationmaker.gifmaker.API.GetRequest;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterVideoPicker;
import free.legend.textanimationmaker.gifmaker.Helpers.VideoDownloadHelper;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills MainActivity's video-picker sheet with the video search's results. A tapped resolution
 * downloads in VideoDownloadDialog and then plays as the background.
 */
public class VideoPickerFragment extends Fragment implements AdapterVideoPicker.videoPickerListener, GetRequest.GetRequestListner {

    public MainActivity main;
    public LoadingOverlay overlay;
    public List<JsonRecord> videos = new ArrayList<>();
    public AdapterVideoPicker adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_picker, container, false);
        main = (MainActivity) requireActivity();
        overlay = new LoadingOverlay(view);
        adapter = new AdapterVideoPicker(videos);
        adapter.listener = this;
        RecyclerView list = view.findViewById(R.id.video_picker_list);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        // The request object is not kept; only its listener, this fragment, receives the answer.
        new GetRequest(main, "https://" + "images.example/" + "api/videos/1.json").listener = this;
        return view;
    }

    @Override
    public void onError(VolleyError error) {
        overlay.showMessage(R.string.error_video_search);
    }

    // each hit becomes a record of its thumbnail's URL and its files by size name
    @Override
    public void onResponse(JSONObject response) {
        // Records are added as each hit parses, so if a later hit is malformed the earlier ones
        // stay in the list while the overlay shows the error.
        try {
            JSONArray hits = response.getJSONArray("hits");
            for (int i = 0; i < hits.length(); i++) {
                JSONObject hit = hits.getJSONObject(i);
                JsonRecord record = new JsonRecord();
                record.id = "https://" + "images.example/" + "videos/" + hit.getString("picture_id") + ".png";
                record.json = hit.getJSONObject("videos");
                videos.add(record);
            }
            overlay.dismiss();
        } catch (JSONException e) {
            overlay.showMessage(R.string.error_video_search);
        }
        // Runs on both paths, so records parsed before a failure are still shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * Downloads the tapped file with its progress in the dialog; a failure offers retry, and the
     * finished file becomes the background as a video from the device.
     */
    @Override
    public void onItemClick(JSONObject video) {
        final VideoDownloadDialog dialog = new VideoDownloadDialog();
        try {
            // A file entry without url ends here with a toast, before any dialog is shown.
            dialog.downloadHelper = new VideoDownloadHelper(main, video.getString("url"));
        } catch (JSONException e) {
            Toast.makeText(main, R.string.error_video_download, Toast.LENGTH_LONG).show();
            return;
        }
        // Not cancellable, so during the download the dialog closes only through onDownloaded's
        // dismiss.
        dialog.setCancelable(false);
        // showNow adds the dialog synchronously, so it is in place before the listener is set and
        // the download starts.
        dialog.showNow(main.getSupportFragmentManager(), "video_download");
        dialog.downloadHelper.listener = new VideoDownloadHelper.DownloadListener() {
            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                DecimalFormat mb = new DecimalFormat("0.00");
                // an unknown length (-1) gives a negative value, which the bar shows as 0
                dialog.progressBar.setProgress((int) (downloadedBytes * 100 / totalBytes));
                // Decimal megabytes to two places: 2,500,000 of 10,000,000 bytes shows 2.50 /
                // 10.00 MB, with the bar at 25.
                dialog.progressTextView.setText(mb.format(downloadedBytes / 1000000f) + " / " + mb.format(totalBytes / 1000000f) + " MB");
                dialog.progressTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloaded(File file) {
                dialog.dismiss();
                main.mainListener.onVideoPicked(file.getAbsolutePath());
            }

            @Override
            public void onFailed(Exception e) {
                // The dialog stays open and reveals its retry button instead of closing.
                dialog.retryButton.setVisibility(View.VISIBLE);
                Toast.makeText(main, R.string.error_video_download, Toast.LENGTH_LONG).show();
            }
        };
        // Started last, after the listener is attached, so no callback is missed.
        dialog.downloadHelper.start();
    }
}
