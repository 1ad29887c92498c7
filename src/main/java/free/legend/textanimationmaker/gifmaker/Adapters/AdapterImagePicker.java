package free.legend.textanimationmaker.gifmaker.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;

import common.util.UrlBuilder;

import d.a.b.a.listeners.ImagePickerClick;
import d.a.b.a.listeners.ImagePickerItemClick;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows remote images described by JSON objects in expandable cards. The constructor creates one
 * ExpansionLayoutCollection, and every bind adds the holder's expansion layout to it. Images load
 * through Glide from each object's "webformatURL", using the context stored in onCreateViewHolder.
 * The card handler receives this adapter and the holder, and the set-button handler also receives
 * the image's JSON object.
 */
public class AdapterImagePicker extends RecyclerView.Adapter {

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ExpansionLayout expansionLayout;
        public CardView cardView;
        public Button setButton;
        public RelativeLayout loadingContainer;
        public ProgressBar progressBar;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.bs_ip_image);
            this.expansionLayout = (ExpansionLayout) itemView.findViewById(R.id.expansionLayout_image_bg);
            this.cardView = (CardView) itemView.findViewById(R.id.image_bg_container);
            this.setButton = (Button) itemView.findViewById(R.id.image_bg_set_btn);
            this.loadingContainer = (RelativeLayout) itemView.findViewById(R.id.image_bg_loading_container);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.image_picker_progress_bar);
        }
    }

    public interface ImagePickerListener {
        void onSelected(JSONObject image, ImageViewHolder holder);
    }

    public Context context;
    /**
     * Final, so every holder bound over the adapter's lifetime is added to this one collection.
     */
    public final ExpansionLayoutCollection helper;
    public ImagePickerListener listener;
    public List<JSONObject> images;

    public AdapterImagePicker(List<JSONObject> imageList) {
        super();
        // One helper instance receives every bound expansion layout through add.
        this.helper = new ExpansionLayoutCollection();
        this.images = imageList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder vh = (ImageViewHolder) holder;
        JSONObject imageJson = this.images.get(position);
        // This runs before the try block, so the layout joins the collection even when the image's
        // JSON lacks a URL.
        this.helper.add(vh.expansionLayout);
        // getString throws JSONException when "webformatURL" is missing. In that case no load
        // starts and neither handler is set, so a recycled row keeps its previous image and
        // listeners.
        try {
            Glide.with(this.context).load(imageJson.getString("webformatURL")).into(vh.image);
            vh.cardView.setOnClickListener(new ImagePickerClick(this, vh));
            vh.setButton.setOnClickListener(new ImagePickerItemClick(this, imageJson, vh));
        }
        catch(JSONException e){
            // The error is only printed and the bind still completes, so one malformed entry does
            // not stop the list from showing.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UrlBuilder.inflate(parent, R.layout.card_image_bg, parent, false);
        // Captured for Glide.with during binding. RecyclerView creates a holder before it binds
        // it, so this is set in time.
        this.context = parent.getContext();
        return new ImageViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
}
