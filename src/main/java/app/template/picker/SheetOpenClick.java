/*
 * Click handler that fully expands the main bottom sheet of the BackgroundFragment given at
 * construction. The fragment's sheetBehavior must be set before any click.
 */
package app.template.picker;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetOpenClick implements View.OnClickListener {
    public final BackgroundFragment holder;

    public SheetOpenClick(BackgroundFragment backgroundFragment) {
        this.holder = backgroundFragment;
    }

    @Override
    public void onClick(View view) {
        // state 3: expanded
        holder.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
