/*
 * Click handler that toggles the expansion panel of a video picker row: an expanded panel is
 * collapsed and a collapsed one is expanded. Only the view holder is kept; the adapter argument is
 * dropped.
 */
package d.a.b.a.listeners;

import android.view.View;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterVideoPicker;

public class VideoPickerClick implements View.OnClickListener {
    public final AdapterVideoPicker.VideoViewHolder holder;

    public VideoPickerClick(AdapterVideoPicker adapterVideoPicker, AdapterVideoPicker.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // toggle the expansion panel
        if (holder.expansionLayout.isExpanded()) {
            holder.expansionLayout.collapse(true);
        } else {
            holder.expansionLayout.expand(true);
        }
    }
}
