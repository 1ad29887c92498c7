// Stand-in for MediaPicker's net.alhazmy13.mediapicker.Image.ImagePicker: its Builder starts
// MediaPickerActivity for one picture from the device, copied into the given directory.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;

import net.alhazmy13.mediapicker.MediaPickerActivity;

public class ImagePicker {
    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public static class Builder {
        private final Activity activity;
        private String directory;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        // the path comes back to the activity's onActivityResult with IMAGE_PICKER_REQUEST_CODE
        public void build() {
            Intent intent = new Intent(activity, MediaPickerActivity.class)
                    .putExtra(MediaPickerActivity.EXTRA_MIME_TYPE, "image/*")
                    .putExtra(MediaPickerActivity.EXTRA_DEFAULT_EXTENSION, "jpg")
                    .putExtra(MediaPickerActivity.EXTRA_DIRECTORY, directory)
                    .putExtra(MediaPickerActivity.EXTRA_RESULT_NAME, EXTRA_IMAGE_PATH);
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
