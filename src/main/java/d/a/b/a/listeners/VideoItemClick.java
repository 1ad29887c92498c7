/*
 * Item click handler for a list of videos. It takes the entry at the clicked position from the
 * list given at construction and passes it to the adapter's listener, if one is set.
 */
package d.a.b.a.listeners;

import android.view.View;
import android.widget.AdapterView;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterVideoPicker;

import java.util.ArrayList;

import org.json.JSONObject;

public class VideoItemClick implements AdapterView.OnItemClickListener {
    public final AdapterVideoPicker picker;
    public final ArrayList videos;

    public VideoItemClick(AdapterVideoPicker adapterVideoPicker, ArrayList videos) {
        this.picker = adapterVideoPicker;
        this.videos = videos;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The raw ArrayList is cast one item at a time, so every element must be a JSONObject and
        // i must be less than the list's size.
        JSONObject json = (JSONObject) videos.get(i);
        AdapterVideoPicker.videoPickerListener listener = picker.listener;
        if (listener != null) {
            listener.onItemClick(json);
        }
    }
}
