/*
 * Dialog button handler that builds a StoragePermissionHelper for the held activity and asks for
 * storage permissions again; which button was pressed does not matter.
 */
package core.app.ui.gallery;

import android.app.Activity;
import android.content.DialogInterface;

import app.permission.StoragePermissionHelper;

/**
 * The "ok" of the storage-permission dialog: asks for storage again.
 */
public class StorageRequestListener implements DialogInterface.OnClickListener {
    public Activity activity;

    public StorageRequestListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new StoragePermissionHelper(this.activity).requestStoragePermissions();
    }
}
