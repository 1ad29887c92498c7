/*
 * Shows one color card per EffectConfig for background color choices, tinted with the config's
 * type value. onCreateViewHolder inflates the same swatch layout the accent color list uses. Each
 * bind gives the card a click handler built from this adapter, the config and the holder.
 */
package free.legend.textanimationmaker.gifmaker.Adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.google.android.material.card.MaterialCardView;

import d.a.b.a.listeners.DynamicBgColorClick;

import common.util.UrlBuilder;

import app.template.model.EffectConfig;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

public class AdapterDynamicBgColor extends RecyclerView.Adapter {
    public interface DynamicBgListner {
        void colorPicked(EffectConfig color, MaterialCardView card);
    }

    public class DynamicBgColorViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView colorCard;

        public DynamicBgColorViewHolder(View itemView) {
            super(itemView);
            this.colorCard = (MaterialCardView) itemView.findViewById(R.id.colorCard);
        }
    }

    public DynamicBgListner listener;
    public List<EffectConfig> colors;

    public AdapterDynamicBgColor(List<EffectConfig> list) {
        super();
        this.colors = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicBgColorViewHolder vh = (DynamicBgColorViewHolder) holder;
        EffectConfig color = this.colors.get(position);
        // type is used as an ARGB color int. valueOf applies that single color to every view
        // state.
        ViewCompat.setBackgroundTintList(vh.colorCard, ColorStateList.valueOf(color.type));
        // The handler is replaced on every bind so a recycled card never reports the config of the
        // row it showed before.
        vh.colorCard.setOnClickListener(new DynamicBgColorClick(this, color, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other adapters this one keeps no context, since binding needs only the view
        // and the config.
        View v = UrlBuilder.inflate(parent, R.layout.activity_main_bottom_sheet_color, parent, false);
        return new DynamicBgColorViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return this.colors.size();
    }
}
