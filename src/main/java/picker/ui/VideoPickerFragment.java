package picker.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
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
public class VideoPickerFragment extends Fragment implements AdapterVideoPicker.videoPickerListener {

    public Context context;
    public MainActivity main;
    public LoadingOverlay overlay;
    public List<JsonRecord> videos = new ArrayList<>();
    public AdapterVideoPicker adapter;
    public VideoDownloadDialog downloadDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_picker, container, false);
        overlay = new LoadingOverlay(view.findViewById(R.id.video_picker_overlay), (ProgressBar) view.findViewById(R.id.video_picker_overlay_progress), (TextView) view.findViewById(R.id.video_picker_overlay_text));
        adapter = new AdapterVideoPicker(videos);
        adapter.listener = this;
        RecyclerView list = view.findViewById(R.id.video_picker_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        main = (MainActivity) getActivity();
        overlay.show();
        fetch();
    }

    /**
     * Lists the video search's hits: each record holds the clip's thumbnail URL and its files by
     * size name.
     */
    public void fetch() {
        new GetRequest(context, "https://" + "images.example/" + "api/videos/1.json").listener = new GetRequest.GetRequestListner() {
            @Override
            public void onError(VolleyError error) {
                overlay.showMessage(R.string.error_video_search);
            }

            @Override
            public void onResponse(JSONObject response) {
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
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Downloads the tapped file with its progress in the dialog; a failure offers retry, and the
     * finished file becomes the background.
     */
    @Override
    public void onItemClick(JSONObject video) {
        final String url;
        try {
            url = video.getString("url");
        } catch (JSONException e) {
            Toast.makeText(context, R.string.error_video_download, Toast.LENGTH_LONG).show();
            return;
        }
        VideoDownloadHelper download = new VideoDownloadHelper(context, url);
        downloadDialog = new VideoDownloadDialog();
        downloadDialog.downloadHelper = download;
        downloadDialog.setCancelable(false);
        downloadDialog.showNow(main.getSupportFragmentManager(), "video_download");
        final VideoDownloadDialog dialog = downloadDialog;
        download.listener = new VideoDownloadHelper.DownloadListener() {
            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                DecimalFormat mb = new DecimalFormat("0.00");
                if (totalBytes > 0) {
                    dialog.progressBar.setProgress((int) (downloadedBytes * 100 / totalBytes));
                }
                dialog.progressTextView.setText(mb.format(downloadedBytes / 1000000f) + " / " + mb.format(totalBytes / 1000000f) + " MB");
                dialog.progressTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloaded(File file) {
                dialog.dismiss();
                setVideoBackground(url, file);
            }

            @Override
            public void onFailed(Exception e) {
                dialog.retryButton.setVisibility(View.VISIBLE);
                Toast.makeText(context, R.string.error_video_download, Toast.LENGTH_LONG).show();
            }
        };
        download.center();
    }

    // plays the file, looping, as the background (type 2) and records it in the template
    public void setVideoBackground(String url, File file) {
        main.bgAnimationView.setVisibility(View.GONE);
        main.mainImageView.setVisibility(View.GONE);
        main.videoView.setVisibility(View.VISIBLE);
        main.template.setBgType(2);
        main.template.getVideoBgMeta().setUrl(url);
        main.template.getVideoBgMeta().setLocalUrl(file.getAbsolutePath());
        main.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        main.videoView.setVideoPath(file.getAbsolutePath());
        main.videoView.start();
    }
}
