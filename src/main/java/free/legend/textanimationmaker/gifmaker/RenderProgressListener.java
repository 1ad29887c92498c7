/*
 * Receives a render's progress updates while it runs, then its finished output file.
 */
package free.legend.textanimationmaker.gifmaker;

import java.io.File;

/**
 * Callbacks for one render: progress changes while it runs, then the finished output file.
 */
public interface RenderProgressListener {
    void onProgressChange(float progress);

    void onRendered(File file);
}
