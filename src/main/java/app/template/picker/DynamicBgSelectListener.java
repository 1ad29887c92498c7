/*
 * Adapter callback that forwards a chosen dynamic background to the static
 * BackgroundFragment.applyDynamicBackground. It passes the fragment given at construction and the
 * key of the chosen item.
 */
package app.template.picker;

import app.template.model.KeyValueItem;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterDynamicBg;

public class DynamicBgSelectListener implements AdapterDynamicBg.InterAdapterDynamicBg {
    public final BackgroundFragment holder;

    public DynamicBgSelectListener(BackgroundFragment backgroundFragment) {
        this.holder = backgroundFragment;
    }

    @Override
    public void onClick(KeyValueItem effect, AdapterDynamicBg.DynamicBgViewHolder holder) {
        // Only effect.key is passed on; the view holder argument is not used.
        BackgroundFragment.applyDynamicBackground(this.holder, effect.key);
    }
}
