/*
 * ArrayAdapter that shows each NamedIndex as one row of the item_video_resolution layout, with the
 * index as the resolution label and the name as the file size text. getView reuses convertView
 * when one is given and inflates a new row only otherwise. It then fills both text views from the
 * entry at that position.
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

import app.template.model.NamedIndex;
import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

public class VideoResolutionAdapter extends ArrayAdapter<NamedIndex> {
    public Context context;
    public List<NamedIndex> resolutions;

    public VideoResolutionAdapter(@NonNull Context context, List<NamedIndex> list) {
        super(context, R.layout.item_video_resolution, list);
        // getView reads entries from this field rather than through getItem.
        this.resolutions = list;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        NamedIndex resolution = resolutions.get(position);
        // The context passed to the constructor must be an AppCompatActivity, or this cast throws
        // for every row.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) context;

        View itemView = convertView;
        if (convertView == null) {
            // attachToRoot is false because the list view attaches the returned row itself.
            itemView = layoutInflater.inflate(R.layout.item_video_resolution, parent, false);
        }

        TextView txtResolution = itemView.findViewById(R.id.item_video_resolution_text);
        TextView txtFileSize = itemView.findViewById(R.id.item_video_size);

        // The index gets a "p" suffix, so an index of 720 shows as "720p".
        txtResolution.setText(resolution.index + "p");
        txtFileSize.setText(resolution.name);
        return itemView;
    }
}
