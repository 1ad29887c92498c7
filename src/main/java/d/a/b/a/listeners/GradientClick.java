/*
 * Click handler for a gradient row. It stores the row position as the adapter's selectedPosition
 * and shows the row's selected icon. It then hands the GradientBackground to the adapter's
 * listener and redraws all rows, so only the row matching selectedPosition stays marked.
 */
package d.a.b.a.listeners;

import android.view.View;

import app.textstyle.GradientBackground;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterGradients;

public class GradientClick implements View.OnClickListener {
    public final AdapterGradients gradients;
    public final int position;
    public final AdapterGradients.GradientViewHolder holder;
    public final GradientBackground gradient;

    public GradientClick(AdapterGradients adapterGradients, int position, AdapterGradients.GradientViewHolder holder, GradientBackground gradient) {
        this.gradients = adapterGradients;
        this.position = position;
        this.holder = holder;
        this.gradient = gradient;
    }

    @Override
    public void onClick(View view) {
        gradients.selectedPosition = position;
        holder.selectedIcon.setVisibility(View.VISIBLE);
        // The listener is called without a null check, so it must be set before any click.
        gradients.listener.onClick(gradient);
        // refresh all items so only the new selection is marked
        gradients.notifyDataSetChanged();
    }
}
