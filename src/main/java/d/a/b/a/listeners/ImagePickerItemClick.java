/*
 * Click handler for an image picker item. It passes the JSONObject bound to the row, together with
 * the row's view holder, to the adapter's listener. The listener is read when the click happens,
 * and if none is set the click is dropped.
 */
package d.a.b.a.listeners;

import android.view.View;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterImagePicker;

import org.json.JSONObject;

public class ImagePickerItemClick implements View.OnClickListener {
    public final AdapterImagePicker picker;
    public final JSONObject json;
    public final AdapterImagePicker.ImageViewHolder holder;

    public ImagePickerItemClick(AdapterImagePicker imagePicker, JSONObject json, AdapterImagePicker.ImageViewHolder holder) {
        this.picker = imagePicker;
        this.json = json;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AdapterImagePicker.ImagePickerListener listener = picker.listener;
        if (listener != null) {
            listener.onSelected(json, holder);
        }
    }
}
