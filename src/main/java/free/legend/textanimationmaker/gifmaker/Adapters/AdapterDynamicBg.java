/*
 * Lists background thumbnails whose drawables are found by row position and marks at most one row
 * as selected. onCreateViewHolder stores the parent context, and binds use it to resolve drawable
 * ids and start Glide loads. selectedPosition starts at -1, which matches no row. A bind shows the
 * indicator only on the row whose position equals it, and it attaches a click handler only when
 * listener is set.
 */
package free.legend.textanimationmaker.gifmaker.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.airbnb.lottie.LottieAnimationView;

import d.a.b.a.listeners.DynamicBgClick;

import common.util.UrlBuilder;

import app.template.model.KeyValueItem;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

public class AdapterDynamicBg extends RecyclerView.Adapter {
    public Context context;
    public InterAdapterDynamicBg listener;
    /**
     * -1 means no row is selected, because row positions start at 0. This class sets the value
     * only in its constructor.
     */
    public int selectedPosition;
    public List<KeyValueItem> items;

    public class DynamicBgViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public FrameLayout frame;
        public LottieAnimationView animationView;
        public ImageView selectedIndicator;

        public DynamicBgViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.dyn_image);
            this.frame = (FrameLayout) itemView.findViewById(R.id.card_dyn_frame_layout);
            this.animationView = (LottieAnimationView) itemView.findViewById(R.id.card_dyn_picker_animation_view);
            this.animationView.enableMergePathsForKitKatAndAbove(true);
            this.selectedIndicator = (ImageView) itemView.findViewById(R.id.dyn_selected);
            // The indicator stays hidden until a bind finds its row selected.
            this.selectedIndicator.setVisibility(View.GONE);
        }
    }

    public interface InterAdapterDynamicBg {
        void onClick(KeyValueItem item, DynamicBgViewHolder holder);
    }

    public AdapterDynamicBg(List<KeyValueItem> items) {
        super();
        this.selectedPosition = -1;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicBgViewHolder vh = (DynamicBgViewHolder) holder;
        KeyValueItem item = this.items.get(position);
        // Both branches set the visibility because a recycled holder keeps the previous row's
        // state. With selectedPosition 2, row 2 shows the indicator and any reused holder bound to
        // another row hides it.
        if (this.selectedPosition == position) {
            vh.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            vh.selectedIndicator.setVisibility(View.GONE);
        }
        Resources res = this.context.getResources();
        RequestManager requestManager = Glide.with(this.context);
        // The drawable name comes from the position, not the item, so row 3 looks up "dbg_3" and
        // the list order must follow that numbering. A missing name gives id 0.
        Integer resId = res.getIdentifier("dbg_" + position, "drawable", this.context.getPackageName());
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        requestBuilder = requestBuilder.load(resId);
        requestBuilder.into(vh.image);
        // With no listener no handler is set, and a recycled frame keeps whatever click handler it
        // was given on an earlier bind.
        if (this.listener != null) {
            vh.frame.setOnClickListener(new DynamicBgClick(this, position, vh, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = UrlBuilder.inflate(parent, R.layout.card_dynamic_background, parent, false);
        // Stored before binding starts, so the bind step's getResources and Glide.with calls have
        // a context.
        this.context = parent.getContext();
        return new DynamicBgViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
