/*
 * Two callbacks, one for each media kind, and each receives a single file path as a String.
 */
package free.legend.textanimationmaker.gifmaker.Intefaces;

/**
 * Receives the file MainActivity's media picker results carry (the first path only).
 */
public interface MainListner {
    void onVideoPicked(String path);

    void onImagePicked(String path);
}
