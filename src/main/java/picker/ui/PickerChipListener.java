/*
 * Switches the picker to the category of the checked chip. It then clears the fetch paging, the
 * loaded images and the overlay so results start over.
 */
package picker.ui;

import com.google.android.material.chip.Chip;
import android.view.View;
import com.google.android.material.chip.ChipGroup;

public class PickerChipListener implements ChipGroup.OnCheckedChangeListener {
	public final ImagePickerFragment picker;

	public PickerChipListener(ImagePickerFragment picker) {
		this.picker =  picker;
	}

	@Override
	public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
		// No id means no chip is checked; category and results then stay as they were.
		if (checkedId != View.NO_ID) {
			// The category text is taken from the chip the group reports as checked.
			picker.category = ((Chip) chipGroup.findViewById(chipGroup.getCheckedChipId())).getText().toString();
			picker.pixabay.setCategory(picker.category);
			picker.pixabay.reset();
			picker.images.clear();
			picker.overlay.reset();
			// The listener is replaced only after the reset, so it is bound to the picker's
			// cleared state.
			picker.pixabay.listener = new ImagePickerFragment.ResultListener(picker);
		}
	}
}
