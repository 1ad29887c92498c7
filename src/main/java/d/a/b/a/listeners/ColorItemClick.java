/*
 * Click handler for a color swatch. It sends the swatch's EffectConfig and the holder's colorCard
 * view to the adapter's listener, or does nothing if no listener is set.
 */
package d.a.b.a.listeners;

import android.view.View;

import app.template.model.EffectConfig;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterColors;

public class ColorItemClick implements View.OnClickListener {
    public final AdapterColors colors;
    public final EffectConfig color;
    public final AdapterColors.ColorViewHolder holder;

    public ColorItemClick(AdapterColors colors, EffectConfig color, AdapterColors.ColorViewHolder holder) {
        this.colors = colors;
        this.color = color;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the click happens, so one set after binding is still used.
        AdapterColors.ColorAccentInterface listener = colors.listener;
        if (listener != null) {
            listener.colorPicked(color, holder.colorCard);
        }
    }
}
