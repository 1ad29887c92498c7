/*
 * Restyles the picker's bottom sheet as it slides and closes the picker's overlay once the sheet
 * is hidden. It reads the context and overlay from the ImagePickerFragment it is built with.
 */
package picker.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import free.legend.textanimationmaker.gifmaker.R;

public class PickerBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
	public final ImagePickerFragment picker;

	public PickerBottomSheetCallback(ImagePickerFragment picker) {
		this.picker =  picker;
	}

	@Override
	public void onSlide(View view, float slideOffset) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(picker.context.getResources().getColor(R.color.colorPrimaryVariant));
		// The radius is 20dp turned into pixels (densityDpi / 160), scaled by 1 - slideOffset. At
		// offset 0 on a 320dpi screen it is 40px, and fully expanded (offset 1) it is 0.
		gradientDrawable.setCornerRadius((1.0f - slideOffset) * 20.0f * (((float) picker.context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
		gradientDrawable.setStroke(2, picker.context.getResources().getColor(R.color.colorPrimaryVariant));
		view.setBackground(gradientDrawable);
	}

	@Override
	public void onStateChanged(View view, int newState) {
		if (newState == BottomSheetBehavior.STATE_HIDDEN && picker.overlay.isShowing()) {
			picker.overlay.dismiss();
		}
	}
}
