/*
 * Applies a colour picked in a ColorPickerView to a Lottie animation, then saves it and shows it
 * on a card, all through fields of the owning TextColorHost.
 */
package app.textstyle;

import com.airbnb.lottie.LottieProperty;

import com.jaredrummler.android.colorpicker.ColorPickerView;

public class ColorChangeListener implements ColorPickerView.OnColorChangedListener
{
    public final TextColorHost owner;

    public ColorChangeListener(TextColorHost owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onColorChanged(int newColor) {
        // A stored key path targets that exact path; otherwise the whole layer is targeted.
        if (owner.keyPath != null) {
            owner.animationView.addValueCallback(owner.keyPath, LottieProperty.COLOR, new com.airbnb.lottie.value.LottieValueCallback<>(Integer.valueOf(newColor)));
        } else {
            // no stored key path: target every child of the layer
            owner.animationView.addValueCallback(new com.airbnb.lottie.model.KeyPath(owner.layerName, "**"), LottieProperty.COLOR, new com.airbnb.lottie.value.LottieValueCallback<>(Integer.valueOf(newColor)));
        }
        // Saving happens after the callback is registered, keyed by the host's style key and layer
        // name.
        owner._saveTextColor(owner.styleKey, owner.layerName, newColor);
        owner.colorCard.setCardBackgroundColor(newColor);
    }
}
