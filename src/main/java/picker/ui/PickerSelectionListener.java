/*
 * Lets an image selection through only when storage access is held. With read and write both
 * granted, the image goes straight to the picker's onImageSelected. Otherwise it requests them and
 * registers a callback on the picker's permission helper. That callback forwards the same image
 * and holder when storage access is reported.
 */
package picker.ui;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterImagePicker;
import free.legend.textanimationmaker.gifmaker.Intefaces.PermissionListener;

import org.json.JSONObject;

public class PickerSelectionListener implements AdapterImagePicker.ImagePickerListener {

	public final ImagePickerFragment picker;

	public PickerSelectionListener(ImagePickerFragment picker) {
		this.picker =  picker;
	}

	@Override
	public void onSelected(JSONObject image, AdapterImagePicker.ImageViewHolder holder) {
		// The picker's context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) picker.context;
		String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
		Boolean granted;
		// Both storage permissions are needed; otherwise ask for them
		if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
			granted = true;
		} else {
			// The permission request returns at once and its result arrives later, so the
			// selection is deferred to the listener set below.
			ActivityCompat.requestPermissions(activity, permissions, 1);
			granted = false;
		}
		if (granted) {
			picker.onImageSelected(image, holder);
		} else {
			// The anonymous listener captures image and holder, so the deferred call acts on this
			// same selection.
			picker.permissionHelper.setPermissionListener(new PermissionListener() {
				@Override
				public void onStorageAccess() {
					picker.onImageSelected(image, holder);
				}
			});
		}
	}
}
