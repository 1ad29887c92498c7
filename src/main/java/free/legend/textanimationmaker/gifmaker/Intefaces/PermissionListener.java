/*
 * It has a single callback with no arguments, so a lambda can implement it.
 */
package free.legend.textanimationmaker.gifmaker.Intefaces;

/**
 * Told by MainActivity when the storage permission it asked for was granted.
 */
public interface PermissionListener {
    void onStorageAccess();
}
