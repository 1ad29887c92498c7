package app.textstyle;

import c.a.a.k;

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
        // A stored key path takes precedence; only when it is null is the layer name used with a
        // wildcard.
        if (owner.keyPath != null) {
            owner.animationView.a(owner.keyPath, k.a, new c.a.a.z.c_2(Integer.valueOf(newColor)));
        } else {
            // no stored key path: target every child of the layer
            owner.animationView.a(new c.a.a.v.e_2(owner.layerName, "**"), k.a, new c.a.a.z.c_2(Integer.valueOf(newColor)));
        }
        // Runs after either branch, so the saved color and the preview card always follow the
        // latest pick.
        owner._saveTextColor(owner.styleKey, owner.layerName, newColor);
        owner.colorCard.setCardBackgroundColor(newColor);
    }
}
