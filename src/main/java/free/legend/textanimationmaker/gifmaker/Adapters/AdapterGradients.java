/*
 * Shows each GradientBackground drawable as a card background and shows a selected icon on the row
 * at selectedPosition. selectedPosition defaults to -1, which matches no row. Click handlers are
 * attached only while listener is set, and each one gets this adapter, the row position, the
 * holder and the gradient.
 */
package free.legend.textanimationmaker.gifmaker.Adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import d.a.b.a.listeners.GradientClick;

import common.util.UrlBuilder;

import app.textstyle.GradientBackground;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

public class AdapterGradients extends RecyclerView.Adapter {

    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout background;
        public ImageView selectedIcon;

        public GradientViewHolder(View itemView) {
            super(itemView);
            this.background = (LinearLayout) itemView.findViewById(R.id.card_gradient_background);
            this.selectedIcon = (ImageView) itemView.findViewById(R.id.card_gradient_selected);
            // The selected icon stays hidden until a bind shows it.
            this.selectedIcon.setVisibility(View.GONE);
        }

    }

    public interface GradientsInterface {
        void onClick(GradientBackground gradient);
    }

    public GradientsInterface listener;
    public List<GradientBackground> gradients;
    /**
     * -1 means no gradient is selected, because row positions start at 0.
     */
    public int selectedPosition = -1;

    public AdapterGradients(List<GradientBackground> gradients) {
        super();
        this.gradients = gradients;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientViewHolder vh = (GradientViewHolder) holder;
        GradientBackground gb = this.gradients.get(position);
        // The drawable from the list is set as the background directly, so any change made to that
        // object shows on this card.
        vh.background.setBackground(gb);
        // Both branches set the icon's visibility because recycled holders keep their last state.
        // With selectedPosition 4, only row 4 shows the icon.
        if (this.selectedPosition == position) {
            vh.selectedIcon.setVisibility(View.VISIBLE);
            gb.setGradientAlpha(this.selectedPosition);
        } else {
            vh.selectedIcon.setVisibility(View.GONE);
        }
        // Without a listener no handler is set, and a recycled card keeps any handler from an
        // earlier bind.
        if (this.listener != null) {
            vh.background.setOnClickListener(new GradientClick(this, position, vh, gb));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UrlBuilder.inflate(parent, R.layout.card_gradient, parent, false);
        return new GradientViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.gradients.size();
    }
}
