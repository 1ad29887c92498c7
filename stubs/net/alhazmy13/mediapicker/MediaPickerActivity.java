// Stand-in for MediaPicker's (net.alhazmy13.mediapicker) picker screens: asks the system's chooser
// for one file of the builder's kind, copies it into the builder's directory and hands its path
// back in a String ArrayList under the kind's extra (EXTRA_IMAGE_PATH / EXTRA_VIDEO_PATH) with the
// kind's request code; a cancelled or unreadable pick comes back as RESULT_CANCELED.
package net.alhazmy13.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MediaPickerActivity extends Activity {
    public static final String EXTRA_MIME_TYPE = "net.alhazmy13.mediapicker.MimeType";
    public static final String EXTRA_DEFAULT_EXTENSION = "net.alhazmy13.mediapicker.Extension";
    public static final String EXTRA_DIRECTORY = "net.alhazmy13.mediapicker.Directory";
    public static final String EXTRA_RESULT_NAME = "net.alhazmy13.mediapicker.ResultName";

    private static final int PICK_FILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(getIntent().getStringExtra(EXTRA_MIME_TYPE));
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(pick, null), PICK_FILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILE) {
            return;
        }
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

    // copies the picked file into the directory under a new name that keeps its extension
    private File copy(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (TextUtils.isEmpty(extension)) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        if (TextUtils.isEmpty(extension)) {
            extension = getIntent().getStringExtra(EXTRA_DEFAULT_EXTENSION);
        }
        File directory = new File(getIntent().getStringExtra(EXTRA_DIRECTORY));
        directory.mkdirs();
        File file = new File(directory, System.currentTimeMillis() + "." + extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
