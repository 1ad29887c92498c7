/*
 * Adapter callback that hands a chosen GradientBackground to the static
 * BackgroundFragment.applyGradient, together with the fragment given at construction.
 */
package app.template.picker;

import app.textstyle.GradientBackground;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterGradients;

public class GradientSelectListener implements AdapterGradients.GradientsInterface {
    public final BackgroundFragment holder;

    public GradientSelectListener(BackgroundFragment backgroundFragment) {
        this.holder = backgroundFragment;
    }

    @Override
    public void onClick(GradientBackground coloredStrip) {
        // Here holder is the fragment, not a view holder.
        BackgroundFragment.applyGradient(holder, coloredStrip);
    }
}
