/*
 * Click handler that toggles the expansion panel of one image picker row: an open panel is
 * collapsed and a closed one is expanded. Each click is logged under the adapter's tag. The
 * constructor does not keep its adapter argument.
 */
package d.a.b.a.listeners;

import android.util.Log;
import android.view.View;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterImagePicker;

public class ImagePickerClick implements View.OnClickListener {
    public final AdapterImagePicker.ImageViewHolder holder;

    public ImagePickerClick(AdapterImagePicker adapterImagePicker, AdapterImagePicker.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.i("AdapterImagePicker", "onClick:  ");

        // toggle the expansion panel
        if (holder.expansionLayout.isExpanded()) {
            holder.expansionLayout.collapse(true);
        } else {
            holder.expansionLayout.expand(true);
        }
    }
}
