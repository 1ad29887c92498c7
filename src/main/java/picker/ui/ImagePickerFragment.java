package picker.ui;

import android.content.Context;
import android.net.Uri;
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
import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterImagePicker;
import free.legend.textanimationmaker.gifmaker.Helpers.PixabayImg;
import free.legend.textanimationmaker.gifmaker.Helpers.VideoDownloadHelper;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills MainActivity's image-picker sheet: category chips over the picture search's results. A
 * row's set button downloads that picture into the app directory and makes it the background.
 */
public class ImagePickerFragment extends Fragment {

    /**
     * Adds each page of hits to the list. A category change puts a new one on the search.
     */
    public static class ResultListener implements PixabayImg.PixabayImgListener {
        public final ImagePickerFragment picker;

        public ResultListener(ImagePickerFragment picker) {
            this.picker = picker;
        }

        @Override
        public void onResult(JSONArray hits, boolean hasMore) {
            for (int i = 0; i < hits.length(); i++) {
                JSONObject hit = hits.optJSONObject(i);
                if (hit != null) {
                    picker.images.add(hit);
                }
            }
            picker.hasMore = hasMore;
            picker.overlay.dismiss();
            picker.adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(VolleyError error) {
            picker.overlay.showMessage(R.string.error_image_search);
        }
    }

    public Context context;
    public MainActivity permissionHelper;
    public LoadingOverlay overlay;
    public String category;
    public PixabayImg pixabay;
    public List<JSONObject> images = new ArrayList<>();
    // true while the search holds a page after the last one listed
    public boolean hasMore;
    public AdapterImagePicker adapter;
    public ChipGroup chipGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        overlay = new LoadingOverlay(view.findViewById(R.id.image_picker_overlay), (ProgressBar) view.findViewById(R.id.image_picker_overlay_progress), (TextView) view.findViewById(R.id.image_picker_overlay_text));
        chipGroup = view.findViewById(R.id.image_picker_chips);
        adapter = new AdapterImagePicker(images);
        adapter.listener = new PickerSelectionListener(this);
        RecyclerView list = view.findViewById(R.id.image_picker_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new PickerScrollListener(this));
        return view;
    }

    /**
     * Runs once MainActivity has made its sheets: hooks the sheet and searches the checked chip's
     * category.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        permissionHelper = (MainActivity) getActivity();
        permissionHelper.imagePickerBehavior.addBottomSheetCallback(new PickerBottomSheetCallback(this));
        category = ((Chip) chipGroup.findViewById(chipGroup.getCheckedChipId())).getText().toString();
        chipGroup.setOnCheckedChangeListener(new PickerChipListener(this));
        pixabay = new PixabayImg(context, category);
        pixabay.listener = new ResultListener(this);
        overlay.show();
        pixabay.fetch(pixabay.url);
    }

    /**
     * Downloads the hit's large picture into the app directory with the row's bar showing, then
     * makes it the background (type 3).
     */
    public void onImageSelected(JSONObject image, final AdapterImagePicker.ImageViewHolder holder) {
        final String url;
        try {
            url = image.getString("largeImageURL");
        } catch (JSONException e) {
            Toast.makeText(context, R.string.error_background_pick, Toast.LENGTH_LONG).show();
            return;
        }
        VideoDownloadHelper download = new VideoDownloadHelper(context, url);
        holder.progressBar.setProgress(0);
        holder.loadingContainer.setVisibility(View.VISIBLE);
        holder.setButton.setEnabled(false);
        download.listener = new VideoDownloadHelper.DownloadListener() {
            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                if (totalBytes > 0) {
                    holder.progressBar.setProgress((int) (downloadedBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onDownloaded(File file) {
                holder.loadingContainer.setVisibility(View.GONE);
                holder.setButton.setEnabled(true);
                MainActivity main = permissionHelper;
                main.bgAnimationView.setVisibility(View.GONE);
                main.mainImageView.setVisibility(View.VISIBLE);
                main.videoView.setVisibility(View.GONE);
                main.template.setBgType(3);
                main.template.getImageBgMeta().setUrl(url);
                main.template.getImageBgMeta().setLocalUrl(Uri.fromFile(file).toString());
                Glide.with(context).load(file).into(main.mainImageView);
            }

            @Override
            public void onFailed(Exception e) {
                holder.loadingContainer.setVisibility(View.GONE);
                holder.setButton.setEnabled(true);
                Toast.makeText(context, R.string.error_background_pick, Toast.LENGTH_LONG).show();
            }
        };
        download.center();
    }
}
