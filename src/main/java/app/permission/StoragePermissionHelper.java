package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class StoragePermissionHelper
{
    public Activity activity;

    public StoragePermissionHelper(Activity activity_)
    {
        this.activity = activity_;
    }
    
    // returns true if both storage permissions are granted, otherwise requests them
    public Boolean requestStoragePermissions()
    {
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Either permission not granted leads to false; true needs both granted.
        if (ContextCompat.checkSelfPermission(this.activity, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.activity, PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this.activity, PERMISSIONS, 1);

            // False means at least one permission is still missing, so callers must check again
            // later.
            return false;
        }

        return true;
    }
    
}
