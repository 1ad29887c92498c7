package app;

import android.app.Activity;

import core.app.ui.gallery.StorageRequestListener;

/**
 * The one storage-permission "ok" listener, StorageRequestListener, under the name MainActivity
 * still imports (to go once that import points at the listener itself).
 */
public class StoragePermissionListener extends StorageRequestListener {
    public StoragePermissionListener(Activity activity) {
        super(activity);
    }
}
