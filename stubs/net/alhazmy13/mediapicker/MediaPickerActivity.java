// Stand-in for MediaPicker's (net.alhazmy13.mediapicker) picker screens: asks the system's chooser
// for one file of the builder's kind, copies it into the builder's directory and hands its path
// back in a String ArrayList under the kind's extra (EXTRA_IMAGE_PATH / EXTRA_VIDEO_PATH) with the
// kind's request code; a cancelled or unreadable pick comes back as RESULT_CANCELED.
package net.alhazmy13.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MediaPickerActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "net.alhazmy13.mediapicker.MimeType";
    static final String EXTRA_EXTENSION = "net.alhazmy13.mediapicker.Extension";
    static final String EXTRA_DIRECTORY = "net.alhazmy13.mediapicker.Directory";
    static final String EXTRA_RESULT_NAME = "net.alhazmy13.mediapicker.ResultName";

    // What ImagePicker.Builder and VideoPicker.Builder share; each gives its kind.
    public static class Builder {
        private final Activity activity;
        private final Intent intent;
        private final int requestCode;

        protected Builder(Activity activity, String mimeType, String extension, String resultName, int requestCode) {
            this.activity = activity;
            this.intent = new Intent(activity, MediaPickerActivity.class)
                    .putExtra(EXTRA_MIME_TYPE, mimeType)
                    .putExtra(EXTRA_EXTENSION, extension)
                    .putExtra(EXTRA_RESULT_NAME, resultName);
            this.requestCode = requestCode;
        }

        public Builder directory(String directory) {
            intent.putExtra(EXTRA_DIRECTORY, directory);
            return this;
        }

        // the path comes back to the activity's onActivityResult with the kind's request code
        public void build() {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // No camera option is offered; the library's pickers can also take a new photo or
            // video.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(getIntent().getStringExtra(EXTRA_MIME_TYPE));
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(pick, null), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(copy(data.getData()).getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(getIntent().getStringExtra(EXTRA_RESULT_NAME), paths));
            } catch (IOException ignored) {
            }
        }
        finish();
    }

    // copies the picked file into the directory under a new name with the kind's extension
    private File copy(Uri uri) throws IOException {
        File file = new File(getIntent().getStringExtra(EXTRA_DIRECTORY), System.currentTimeMillis() + "." + getIntent().getStringExtra(EXTRA_EXTENSION));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // a half-written copy would show in the gallery
            file.delete();
            throw e;
        }
        return file;
    }
}
