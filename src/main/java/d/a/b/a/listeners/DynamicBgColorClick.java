/*
 * Click handler for a dynamic background color row. It forwards the row's EffectConfig and the
 * holder's colorCard view to the adapter's listener, which is read at click time. If no listener
 * is set, the tap has no effect.
 */
package d.a.b.a.listeners;

import android.view.View;

import app.template.model.EffectConfig;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterDynamicBgColor;

public class DynamicBgColorClick implements View.OnClickListener {
    public final AdapterDynamicBgColor bgColors;
    public final EffectConfig color;
    public final AdapterDynamicBgColor.DynamicBgColorViewHolder holder;

    public DynamicBgColorClick(AdapterDynamicBgColor adapterDynamicBgColor, EffectConfig color, AdapterDynamicBgColor.DynamicBgColorViewHolder viewHolder) {
        this.bgColors = adapterDynamicBgColor;
        this.color = color;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        AdapterDynamicBgColor.DynamicBgListner listner = bgColors.listener;
        if (listner != null) {
            listner.colorPicked(color, holder.colorCard);
        }
    }
}
