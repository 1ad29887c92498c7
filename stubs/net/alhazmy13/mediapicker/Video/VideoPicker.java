// Stand-in for MediaPicker's net.alhazmy13.mediapicker.Video.VideoPicker: its Builder starts
// MediaPickerActivity for one video from the device, copied into the given directory.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

import net.alhazmy13.mediapicker.MediaPickerActivity;

public class VideoPicker {
    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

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

        // the path comes back to the activity's onActivityResult with VIDEO_PICKER_REQUEST_CODE
        public void build() {
            Intent intent = new Intent(activity, MediaPickerActivity.class)
                    .putExtra(MediaPickerActivity.EXTRA_MIME_TYPE, "video/*")
                    .putExtra(MediaPickerActivity.EXTRA_DEFAULT_EXTENSION, "mp4")
                    .putExtra(MediaPickerActivity.EXTRA_DIRECTORY, directory)
                    .putExtra(MediaPickerActivity.EXTRA_RESULT_NAME, EXTRA_VIDEO_PATH);
            activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
        }
    }
}
