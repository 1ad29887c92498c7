/*
 * The constructor fixes the export size from the resolution, takes frame rate and count from the
 * text animation's composition, and opens the video background if there is one. Subclasses call
 * drawFrame once per output frame on the main thread, where the views live, and call releaseVideo
 * when done. Each call sets both animations to that frame's time and draws the preview's layers
 * through one scale onto the canvas.
 */
package free.legend.textanimationmaker.gifmaker.RenderEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import free.legend.textanimationmaker.gifmaker.RenderProgressListener;

/**
 * What both renderers share: the preview's views, the export size and the drawing of one output
 * frame. A frame is the preview frame scaled to the export size, its layers in the layout's order:
 * its background (colour or gradient), the animated background, the background picture, the
 * video's frame at that time where there is a video, and the text animation; the two animations
 * are stepped to that time. The text animation sets the frame rate and the number
 * of frames. Frames are drawn on the main thread, one per turn of its loop.
 */
public abstract class RenderEngine {

    /**
     * Progress (0 to 100) and the finished file, or the error that ended the render.
     */
    public interface InterfaceRenderEngine extends RenderProgressListener {
        /**
         * Called instead of onRendered when the render ends early.
         */
        void onRenderError(Exception e);
    }

    public Context context;
    public FrameLayout previewFrame;
    public ImageView mainImageView;
    public LottieAnimationView bgAnimationView;
    public LottieAnimationView animationView;
    /**
     * The background video, or null when the background is not a video.
     */
    public String videoPath;
    /**
     * Null when there is no video or when it can't be opened; frames are then drawn without video.
     */
    public MediaMetadataRetriever retriever;
    public int width;
    public int height;
    /**
     * Defaults of 30 and 1 stand when the text animation has no composition.
     */
    public float frameRate = 30;
    public int frameCount = 1;
    /**
     * Bound to the main looper, so subclasses that post their frames here draw them on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public RenderEngine(Context context, FrameLayout previewFrame, ImageView mainImageView, LottieAnimationView bgAnimationView, LottieAnimationView animationView, String videoPath, int resolution) {
        this.context = context;
        this.previewFrame = previewFrame;
        this.mainImageView = mainImageView;
        this.bgAnimationView = bgAnimationView;
        this.animationView = animationView;
        this.videoPath = videoPath;
        // 16:9 like the preview: 540 gives 960x540
        this.height = resolution;
        // Integer division: 720 gives 1280 and 1080 gives 1920.
        this.width = resolution * 16 / 9;
        LottieComposition composition = animationView.getComposition();
        if (composition != null) {
            this.frameRate = composition.getFrameRate();
            // Rounded and at least 1: 59.5 frames give 60, and an empty animation still gives one
            // frame.
            this.frameCount = Math.max(1, Math.round(composition.getDurationFrames()));
        }
        if (videoPath != null) {
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
            } catch (Exception e) {
                Log.e("RenderEngine", "video background can't be read: " + videoPath, e);
                retriever = null;
            }
        }
    }

    /**
     * Draws output frame number frame (from 0) into a canvas of the export size.
     */
    public void drawFrame(Canvas canvas, int frame) {
        // Frame 45 at 30 fps is 1.5 seconds.
        float seconds = frame / frameRate;
        LottieComposition composition = animationView.getComposition();
        if (composition != null) {
            // The text animation steps one of its own frames per output frame, so output frame 45
            // shows start frame plus 45. This matches because frameRate is its rate.
            animationView.setFrame((int) composition.getStartFrame() + frame);
        }
        LottieComposition bgComposition = bgAnimationView.getComposition();
        if (bgComposition != null && bgComposition.getDuration() > 0) {
            // The background loops. At 1.5 s with a 1000 ms background, 1500 % 1000 / 1000 gives
            // progress 0.5.
            bgAnimationView.setProgress(seconds * 1000f % bgComposition.getDuration() / bgComposition.getDuration());
        }
        // White first, so that areas the layers leave transparent don't keep the pixels of an
        // earlier frame in the reused canvas.
        canvas.drawColor(Color.WHITE);
        canvas.save();
        // From here on, drawing uses preview pixels. A 480x270 preview on a 960x540 export scales
        // by 2 both ways, and a preview of another shape is stretched.
        canvas.scale(width / (float) previewFrame.getWidth(), height / (float) previewFrame.getHeight());
        Drawable background = previewFrame.getBackground();
        if (background != null) {
            // The bounds are set to the whole frame, so the colour or gradient covers it.
            background.setBounds(0, 0, previewFrame.getWidth(), previewFrame.getHeight());
            background.draw(canvas);
        }
        drawView(canvas, bgAnimationView);
        drawView(canvas, mainImageView);
        if (retriever != null) {
            // getFrameAtTime takes microseconds, so 1.5 s asks for 1,500,000. OPTION_CLOSEST takes
            // the nearest frame, not only a key frame.
            Bitmap videoFrame = retriever.getFrameAtTime((long) (seconds * 1000000), MediaMetadataRetriever.OPTION_CLOSEST);
            if (videoFrame != null) {
                // The video frame is stretched over the whole preview frame, above the picture and
                // the animated background.
                canvas.drawBitmap(videoFrame, null, new Rect(0, 0, previewFrame.getWidth(), previewFrame.getHeight()), null);
                // Each call returns a new bitmap, so it is freed right after drawing.
                videoFrame.recycle();
            }
        }
        drawView(canvas, animationView);
        canvas.restore();
    }

    // draws a shown view of the preview where it sits in the preview frame
    public void drawView(Canvas canvas, View view) {
        // Hidden and gone views are left out of the export as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] frameAt = new int[2];
        int[] viewAt = new int[2];
        previewFrame.getLocationInWindow(frameAt);
        view.getLocationInWindow(viewAt);
        canvas.save();
        // The view's offset in the preview frame comes from the two window positions. A view at
        // 100,300 in a frame at 20,200 is drawn at 80,100.
        canvas.translate(viewAt[0] - frameAt[0], viewAt[1] - frameAt[1]);
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * The retriever is null afterwards, so a second call does nothing; a failure to release is
     * ignored.
     */
    public void releaseVideo() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            retriever = null;
        }
    }
}
