/*
 * Supplies RecyclerView rows that each play a Lottie animation chosen by a KeyValueItem's value.
 * onCreateViewHolder inflates the card layout and stores the parent's context, which
 * onBindViewHolder then uses to resolve the raw resource. Each bind also attaches a
 * composition-loaded listener and a click handler, both built with this adapter and the holder, so
 * they can reach the public listener field.
 */
package free.legend.textanimationmaker.gifmaker.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import d.a.b.a.listeners.AnimationPickerItemClick;
import d.a.b.a.listeners.AnimationPreviewListener;

import app.template.model.KeyValueItem;
import common.util.UrlBuilder;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

public class AdapterAnimationPicker extends RecyclerView.Adapter {
    public class AnimationViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView animationView;

        public AnimationViewHolder(View itemView) {
            super(itemView);
            this.animationView = (LottieAnimationView) itemView.findViewById(R.id.card_anim_picker_animation_view);
            Button editButton = (Button) itemView.findViewById(R.id.card_anim_picker_edit_btn);
        }
    }

    public interface AdapterTileInterface {
        void onClickCallback(KeyValueItem item);
    }

    public interface AnimationPickerListener {
        void onClicked(KeyValueItem item, AnimationViewHolder holder);
    }

    public Context context;
    public List<KeyValueItem> items;
    public AnimationPickerListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnimationViewHolder vh = (AnimationViewHolder) holder;
        KeyValueItem item = this.items.get(position);
        // The item's value is lowercased and looked up as a raw resource name in this package. For
        // a value of "Bounce" the lookup is for "bounce". getIdentifier returns 0 when no resource
        // has that name.
        vh.animationView.setAnimation(this.context.getResources().getIdentifier(item.value.toLowerCase(), "raw", this.context.getPackageName()));
        vh.animationView.addLottieOnCompositionLoadedListener(new AnimationPreviewListener(this, vh));
        vh.animationView.setOnClickListener(new AnimationPickerItemClick(this, position, item, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here because binds need resources and the package name.
        // RecyclerView creates a holder before it binds one, so the context is set by the first
        // bind.
        this.context = parent.getContext();
        return new AnimationViewHolder(UrlBuilder.inflate(parent, R.layout.card_animation_picker, parent, false));
    }

    public AdapterAnimationPicker(List<KeyValueItem> items) {
        super();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
