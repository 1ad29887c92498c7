/*
 * Resolves the app's own folder on external storage as a folder named by the app_name string under
 * the storage root. It creates that folder, and any missing parents, the first time it is asked
 * for.
 */
package app;

import android.content.Context;
import android.os.Environment;

import free.legend.textanimationmaker.gifmaker.R;

import java.io.File;

/**
 * The app folder on external storage, where renders, crops and downloads are saved and where the
 * galleries look.
 */
public class StorageUtils {

    // <external storage>/<app_name>/, made if missing
    public static File getAppDirectory(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
        // The exists check means mkdirs runs only once, on first use; later calls just build the
        // File and return it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
