/*
 * Click handler for a dynamic background row. It records the row as the adapter's selected
 * position, shows the row's indicator at once, tells the adapter's listener, and then redraws
 * every row so the marks match selectedPosition.
 */
package d.a.b.a.listeners;

import android.view.View;

import app.template.model.KeyValueItem;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterDynamicBg;

public class DynamicBgClick implements View.OnClickListener {
    public final AdapterDynamicBg bg;
    public final int position;
    public final AdapterDynamicBg.DynamicBgViewHolder holder;
    public final KeyValueItem effect;

    public DynamicBgClick(AdapterDynamicBg adapterDynamicBg, int position, AdapterDynamicBg.DynamicBgViewHolder holder, KeyValueItem effect) {
        this.bg = adapterDynamicBg;
        this.position = position;
        this.holder = holder;
        this.effect = effect;
    }

    @Override
    public void onClick(View view) {
        // This must come before notifyDataSetChanged, which rebinds the rows using this value.
        bg.selectedPosition = position;
        holder.selectedIndicator.setVisibility(View.VISIBLE);
        // The listener is called without a null check, so it must be set before any row is
        // clicked.
        bg.listener.onClick(effect, holder);
        // refresh all items so only the new selection is marked
        bg.notifyDataSetChanged();
    }
}
