/*
 * Setting the listener is the starting step. It names the output, empties the frame folder and
 * posts run(), which draws and saves one frame per turn of the main thread's loop. After the last
 * frame it frees the bitmap and video, and a worker thread runs FFmpeg over the numbered PNGs,
 * deletes them and posts the result back to the main thread. Only a successful encode reaches the
 * listener with 100 and the file.
 */
package free.legend.textanimationmaker.gifmaker.RenderEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import app.StorageUtils;

import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.RenderProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The software renderer: the editor's preview frames, drawn as Renderer draws them, are written as
 * PNG images into a cache folder, then FFmpeg encodes them with libx264 into a <time>.mp4 in the
 * app's folder on external storage. It starts once its listener is set. Drawing the frames
 * reports progress up to 90, the finished file 100.
 */
public class FFmpegRender extends RenderEngine implements Runnable {

    public interface FFmpegRenderListener extends RenderProgressListener {
    }

    public FFmpegRenderListener fFmpegRenderListener;
    public File frameFolder;
    public File output;
    public Bitmap bitmap;
    public int frame;

    // the context is the editor, whose preview is rendered; type is the kind of render asked for:
    // the editor asks for 1, an H.264 MP4, the only kind there is
    public FFmpegRender(Context context, int type, int resolution) {
        // The context must be the MainActivity, or the cast throws ClassCastException.
        this((MainActivity) context, resolution);
    }

    private FFmpegRender(MainActivity activity, int resolution) {
        // The views and pendingPath are read from the activity at construction. A null pendingPath
        // means no video background.
        super(activity, activity.previewFrame, activity.mainImageView, activity.renderBgAnimationView, activity.animationView, activity.pendingPath, resolution);
    }

    /**
     * The render starts here, so this is called once per render. The listener must be set first
     * because every frame reports to it.
     */
    public void setfFmpegRenderListener(FFmpegRenderListener fFmpegRenderListener) {
        this.fFmpegRenderListener = fFmpegRenderListener;
        output = new File(StorageUtils.getAppDirectory(context), System.currentTimeMillis() + ".mp4");
        frameFolder = new File(context.getCacheDir(), "frames");
        // Frames from an earlier render are removed first, so the numbered input FFmpeg reads
        // holds only this render's frames.
        deleteFrames();
        frameFolder.mkdirs();
        // One bitmap of the export size, reused for every frame.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        handler.post(this);
    }

    // draws one frame into its PNG and posts the next; after the last one FFmpeg encodes them
    @Override
    public void run() {
        drawFrame(new Canvas(bitmap), frame);
        // %05d names frame 7 frame00007.png, the pattern the FFmpeg input reads back in order.
        try (FileOutputStream out = new FileOutputStream(new File(frameFolder, String.format("frame%05d.png", frame)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("FFmpegRender", "frame not written", e);
            // A frame that can't be saved ends the render at that frame and frees the bitmap and
            // video.
            finish();
            return;
        }
        frame++;
        // With 30 frames, progress is 45 after the 15th and 90 after the last. The rest is left
        // for encoding.
        fFmpegRenderListener.onProgressChange(90f * frame / frameCount);
        if (frame < frameCount) {
            // Posting rather than looping gives the main thread a turn between frames.
            handler.post(this);
            return;
        }
        // The bitmap and the video are no longer needed once every PNG is on disk.
        finish();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // -y overwrites the output, and the input rate is the animation's frame rate.
                // yuv420p keeps the H.264 stream playable by common players.
                final int returnCode = FFmpeg.execute(new String[]{"-y", "-framerate", String.valueOf(frameRate),
                        "-i", new File(frameFolder, "frame%05d.png").getAbsolutePath(),
                        "-c:v", "libx264", "-pix_fmt", "yuv420p", output.getAbsolutePath()});
                // The frames are removed whether or not the encoding succeeded.
                deleteFrames();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (returnCode == Config.RETURN_CODE_SUCCESS) {
                            fFmpegRenderListener.onProgressChange(100);
                            fFmpegRenderListener.onRendered(output);
                        } else {
                            Log.e("FFmpegRender", "ffmpeg failed with " + returnCode);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The bitmap can't be drawn into afterwards, so run() must not be posted again after this.
     */
    public void finish() {
        bitmap.recycle();
        releaseVideo();
    }

    public void deleteFrames() {
        // listFiles gives null when the folder doesn't exist yet, for example before the first
        // mkdirs.
        File[] frames = frameFolder.listFiles();
        if (frames != null) {
            for (File f : frames) {
                f.delete();
            }
        }
    }
}
