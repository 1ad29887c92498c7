/*
 * When its view is created, the fragment registers its sheet, scroll, chip and selection handlers.
 * It builds an adapter over the shared images list and starts the first search for the checked
 * chip's category. Results come back through ResultListener, which appends each page to images and
 * refreshes the adapter, so the list grows page by page and hasMore tells whether another page
 * exists. Selecting a row calls onImageSelected, which downloads that hit's large picture and
 * passes its local path to MainActivity's main listener.
 */
package picker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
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
 * row's set button downloads that picture and makes it the background.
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
                picker.images.add(hits.optJSONObject(i));
            }
            picker.hasMore = hasMore;
            picker.overlay.dismiss();
            // The adapter holds this same images list, so notifying it is all that is needed to
            // show the new rows.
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

    /**
     * Hooks MainActivity's sheet and searches the checked chip's category.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        context = requireActivity();
        // The host must be MainActivity: the cast fails otherwise, and its picker sheet behaviour
        // and main listener are used later.
        permissionHelper = (MainActivity) context;
        permissionHelper.imagePickerBehavior.addBottomSheetCallback(new PickerBottomSheetCallback(this));
        overlay = new LoadingOverlay(view);
        adapter = new AdapterImagePicker(images);
        adapter.listener = new PickerSelectionListener(this);
        RecyclerView list = view.findViewById(R.id.image_picker_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.addOnScrollListener(new PickerScrollListener(this));
        ChipGroup chipGroup = view.findViewById(R.id.image_picker_chips);
        // Reads the text of the chip checked at inflation as the category, so the layout must have
        // a chip checked; with none, the lookup finds no view.
        category = ((Chip) chipGroup.findViewById(chipGroup.getCheckedChipId())).getText().toString();
        chipGroup.setOnCheckedChangeListener(new PickerChipListener(this));
        pixabay = new PixabayImg(context, category);
        // The listener is set before fetch so that the first page is delivered to it.
        pixabay.listener = new ResultListener(this);
        pixabay.fetch(pixabay.url);
        return view;
    }

    /**
     * Downloads the hit's large picture with the row's bar showing, then makes it the background
     * as a picture from the device.
     */
    public void onImageSelected(JSONObject image, final AdapterImagePicker.ImageViewHolder holder) {
        VideoDownloadHelper download;
        try {
            // A hit without largeImageURL ends here with a toast and leaves the row untouched.
            download = new VideoDownloadHelper(context, image.getString("largeImageURL"));
        } catch (JSONException e) {
            Toast.makeText(context, R.string.error_background_pick, Toast.LENGTH_LONG).show();
            return;
        }
        holder.progressBar.setProgress(0);
        holder.loadingContainer.setVisibility(View.VISIBLE);
        // The set button stays disabled until the download ends either way, so one row cannot
        // start two downloads at once.
        holder.setButton.setEnabled(false);
        download.listener = new VideoDownloadHelper.DownloadListener() {
            // Converts bytes to a whole percentage in long arithmetic, e.g. 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                // an unknown length (-1) gives a negative value, which the bar shows as 0
                holder.progressBar.setProgress((int) (downloadedBytes * 100 / totalBytes));
            }

            @Override
            public void onDownloaded(File file) {
                // The row's bar is hidden and its button re-enabled before the main listener gets
                // the file's absolute path.
                holder.loadingContainer.setVisibility(View.GONE);
                holder.setButton.setEnabled(true);
                permissionHelper.mainListener.onImagePicked(file.getAbsolutePath());
            }

            @Override
            public void onFailed(Exception e) {
                // Restores the row as on success but only shows a toast; the background is not
                // changed.
                holder.loadingContainer.setVisibility(View.GONE);
                holder.setButton.setEnabled(true);
                Toast.makeText(context, R.string.error_background_pick, Toast.LENGTH_LONG).show();
            }
        };
        download.start();
    }
}
