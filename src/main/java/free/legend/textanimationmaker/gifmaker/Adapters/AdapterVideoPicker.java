/*
 * Shows video thumbnails in expandable cards, each with a list of renditions that a user can pick.
 * A bind keeps only renditions whose height is above "0" and at most 1080. It then sets them on
 * the card's ListView and sizes that view to fit every row. The same filtered list is given to the
 * item click handler, so a tapped row maps to the rendition shown at that position. Every bound
 * expansion layout joins one shared ExpansionLayoutCollection, and thumbnails load with Glide from
 * the record's id using the context stored in onCreateViewHolder.
 */
package free.legend.textanimationmaker.gifmaker.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;

import common.util.UrlBuilder;

import d.a.b.a.listeners.VideoItemClick;
import d.a.b.a.listeners.VideoPickerClick;
import d.a.b.a.listeners.VideoResolutionJsonAdapter;

import app.template.model.JsonRecord;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterVideoPicker extends RecyclerView.Adapter {

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ExpansionLayout expansionLayout;
        public FrameLayout frameLayout;
        public ListView listView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            TextView creditText = (TextView) itemView.findViewById(R.id.bs_vp_credit_text);
            this.image = (ImageView) itemView.findViewById(R.id.bs_vp_image);
            this.expansionLayout = (ExpansionLayout) itemView.findViewById(R.id.bs_vp_expanction_pannel);
            this.frameLayout = (FrameLayout) itemView.findViewById(R.id.bs_vp_frame_layout);
            this.listView = (ListView) itemView.findViewById(R.id.bs_vp_list_view);
        }
    }

    public interface videoPickerListener {
        void onItemClick(JSONObject video);
    }

    public Context context;
    public videoPickerListener listener;
    public List<JsonRecord> videos;
    /**
     * Final and shared by all rows. Every bound layout is added to it.
     */
    public final ExpansionLayoutCollection helper;

    public AdapterVideoPicker(List<JsonRecord> v) {
        super();
        this.helper = new ExpansionLayoutCollection();
        this.videos = v;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder vh = (VideoViewHolder) holder;
        JsonRecord record = this.videos.get(position);
        this.helper.add(vh.expansionLayout);
        JSONObject json = record.json;
        ArrayList<JSONObject> jsonRes = new ArrayList();
        // Each key of the record's json must map to a rendition object that has a "height" string.
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            try {
                JSONObject resolution = json.getJSONObject(it.next());
                String heightStr = resolution.getString("height");
                // A height of "720" is kept, while "0" and "2160" are dropped, so only renditions
                // up to 1080 reach the list.
                if (!heightStr.equals("0") && Integer.parseInt(heightStr) <= 1080) {
                    jsonRes.add(resolution);
                }
            } catch (JSONException ignored) {
                // A JSON error on one key shows a toast and the loop moves on to the next key.
                // Other renditions are still listed, and each bad entry shows its own toast.
                Toast.makeText(this.context, "Something went wrong", Toast.LENGTH_LONG).show();
            }

        }
        // jsonRes is passed here and again to the item click handler below, so list positions and
        // click positions use the same order.
        vh.listView.setAdapter(new VideoResolutionJsonAdapter(this.context, jsonRes));
        // Size the list view to fit all of its rows
        ListView listView = vh.listView;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int currentHeight;
            int count = listAdapter.getCount();
            int i = 0;
            // Each row is built and measured with no size limit, and the heights are added up. For
            // example, three rows of 48 px give 144.
            for (currentHeight = 0; i < count; ++i) {
                View row = listAdapter.getView(i, null, listView);
                row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                currentHeight += row.getMeasuredHeight();
            }
            // Dividers sit only between rows, so three rows with 2 px dividers add 4 px, for 148
            // in total. With zero rows, Math.max keeps this at 0.
            currentHeight += listView.getDividerHeight() * Math.max(count - 1, 0);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = currentHeight;
            listView.setLayoutParams(params);
            // The list gets a fixed height equal to all of its rows, so it shows every rendition
            // inside the card without scrolling.
            listView.requestLayout();
        }
        // The record's id is passed to Glide as the thumbnail source.
        Glide.with(this.context).load(record.id).into(vh.image);
        vh.listView.setOnItemClickListener(new VideoItemClick(this, jsonRes));
        vh.frameLayout.setOnClickListener(new VideoPickerClick(this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UrlBuilder.inflate(parent, R.layout.card_video_thumb, parent, false);
        this.context = parent.getContext();
        return new VideoViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        int v = 0;
        // Positions 3, 6 and 9 return 1, while positions 0, 1, 2 and 4 return 0.
        // onCreateViewHolder ignores viewType, so both types use the same card layout.
        if(position <= 0 || position % 3 != 0) ;else {
            v = 1;
        }
        return v;
    }
}
