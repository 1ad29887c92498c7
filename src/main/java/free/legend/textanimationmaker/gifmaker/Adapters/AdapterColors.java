/*
 * Shows one swatch card per EffectConfig and tints it with the config's type value used as a
 * color. Each bind attaches a click handler built from this adapter, the config and the holder,
 * through which the listener field can be reached.
 */
package free.legend.textanimationmaker.gifmaker.Adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.google.android.material.card.MaterialCardView;

import d.a.b.a.listeners.ColorItemClick;

import app.template.model.EffectConfig;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

public class AdapterColors extends RecyclerView.Adapter {
    public interface ColorAccentInterface {
        void colorPicked(EffectConfig color, MaterialCardView card);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView colorCard;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorCard = (MaterialCardView) itemView.findViewById(R.id.colorCard);
        }
    }
    public ColorAccentInterface listener;
    public List<EffectConfig> colors;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder vh = (ColorViewHolder) holder;
        EffectConfig color = this.colors.get(position);
        // type is taken as an ARGB color int. ColorStateList.valueOf gives the same tint for every
        // state, so a pressed or checked card keeps the swatch color.
        ViewCompat.setBackgroundTintList(vh.colorCard, ColorStateList.valueOf(color.type));
        // A new handler replaces the old one on every bind, so a recycled card always refers to
        // the config at its current position.
        vh.colorCard.setOnClickListener(new ColorItemClick(this, color, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_bottom_sheet_color, parent, false);
        parent.getContext();
        return new ColorViewHolder(itemView);
    }

    public AdapterColors(List<EffectConfig> colors) {
        super();
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }
}
