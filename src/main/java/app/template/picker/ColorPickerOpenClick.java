/*
 * Click handler that expands the color bottom sheet of a BackgroundFragment and then sets up the
 * color picker so that every color change is applied to that fragment. The fragment's
 * colorSheetBehavior and colorPickerView must already be set when a click arrives.
 */
package app.template.picker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.android.colorpicker.ColorPickerView;

public class ColorPickerOpenClick implements View.OnClickListener {
    public final BackgroundFragment holder;

    public ColorPickerOpenClick(BackgroundFragment backgroundFragment) {
        this.holder = backgroundFragment;
    }

    @Override
    public void onClick(View view) {
        // state 3: expanded
        holder.colorSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Each click sets a new listener that replaces the previous one, so opening the sheet
        // repeatedly does not stack callbacks.
        holder.colorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                // Once a color is picked, the sheet can no longer be hidden.
                holder.colorSheetBehavior.setHideable(false);
                holder.applyColor(selectedColor);
                holder.colorPickerView.setColor(selectedColor);
            }
        });
    }
}
