/*
 * ArrayAdapter over JSONObjects that shows each one as an item_video_resolution row. The row shows
 * the "height" value plus "p" as the resolution, and the "size" value converted to whole
 * megabytes. Rows are recycled through convertView, and a failed JSON lookup is logged instead of
 * thrown.
 */
package d.a.b.a.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import free.legend.textanimationmaker.gifmaker.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoResolutionJsonAdapter extends ArrayAdapter<JSONObject> {

    public Context context;
    public ArrayList<JSONObject> items;

    public VideoResolutionJsonAdapter(@NonNull Context context, ArrayList<JSONObject> list) {
        super(context, R.layout.item_video_resolution, list);
        this.items = list;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each object needs "size" and "height" keys that can be read as strings. Both are read
        // before any text is set, so one missing key leaves both text views as they were.
        JSONObject resolutions = items.get(position);

        View itemView = convertView;
        if (convertView == null) {
            itemView = layoutInflater.inflate(R.layout.item_video_resolution, parent, false);
        }
        try {
            String size = resolutions.getString("size");
            String height = resolutions.getString("height");
            height = resolutions.getString("height") + "p";
            TextView txtResolution = itemView.findViewById(R.id.item_video_resolution_text);
            TextView txtFileSize = itemView.findViewById(R.id.item_video_size);

            txtResolution.setText(height);
            // size is given in bytes
            txtFileSize.setText(new DecimalFormat("#").format(Float.valueOf(size) / 1000000) + " MB");
        } catch (JSONException e) {
            // If a key is missing, the row keeps the text it already shows.
            e.printStackTrace();
        }
        return itemView;
    }
}
