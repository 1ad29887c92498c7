// Stand-in for MediaPicker's net.alhazmy13.mediapicker.Video.VideoPicker: its Builder starts
// MediaPickerActivity for one video from the device, copied into the given directory.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;

import net.alhazmy13.mediapicker.MediaPickerActivity;

public class VideoPicker {

    public static class Builder extends MediaPickerActivity.Builder {
        // the path comes back under EXTRA_VIDEO_PATH with MainActivity's PICK_VIDEO_PICKER code
        public Builder(Activity activity) {
            super(activity, "video/*", "mp4", "EXTRA_VIDEO_PATH", 53213);
        }
    }
}
