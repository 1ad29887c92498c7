// Stand-in for MediaPicker's net.alhazmy13.mediapicker.Image.ImagePicker: its Builder starts
// MediaPickerActivity for one picture from the device, copied into the given directory.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;

import net.alhazmy13.mediapicker.MediaPickerActivity;

public class ImagePicker {

    public static class Builder extends MediaPickerActivity.Builder {
        // the path comes back under EXTRA_IMAGE_PATH with MainActivity's PICK_IMAGE_PICKER code
        public Builder(Activity activity) {
            super(activity, "image/*", "jpg", "EXTRA_IMAGE_PATH", 42141);
        }
    }
}
