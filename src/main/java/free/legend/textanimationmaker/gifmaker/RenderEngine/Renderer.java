/*
 * setSource() configures the encoder with the export size and the animation's frame rate, takes
 * its input surface and creates the muxer, then posts run(). Each run() draws one frame into the
 * surface and calls drain() to pass finished output to the muxer. The muxer starts when the
 * encoder reports its format. After the last frame it signals the end, waits for it, stops the
 * muxer and reports the file. fail() and stopRender() end things on any path and delete an
 * unfinished file.
 */
package free.legend.textanimationmaker.gifmaker.RenderEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * The hardware renderer: each frame is drawn into the input surface of the device's H.264
 * encoder, and the encoded stream is written into an MP4 file named by time. Any failure, also of
 * an encoder that takes no frames or never finishes, ends in onRenderError and leaves no file.
 */
public class Renderer extends RenderEngine implements Runnable {
    public static final String MIME_TYPE = "video/avc";
    // how long the end of the stream is waited for, in microseconds per try and in tries
    public static final long DRAIN_TIMEOUT = 10000;
    /**
     * 10,000 µs × 500 tries: the end of the stream is waited for about 5 seconds in all.
     */
    public static final int DRAIN_TRIES = 500;

    public RenderEngine.InterfaceRenderEngine interfaceRenderEngine;
    public MediaCodec encoder;
    public Surface inputSurface;
    public MediaMuxer muxer;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * -1 until the encoder reports its output format and the track is added.
     */
    public int track = -1;
    public boolean muxerStarted;
    public File output;
    public int frame;
    /**
     * Set by stopRender(), so a run() that was already posted draws nothing.
     */
    public boolean stopped;
    /**
     * Set only after muxer.stop(), so that stopping later keeps the finished file.
     */
    public boolean finished;

    public Renderer(Context context, FrameLayout previewFrame, ImageView mainImageView, LottieAnimationView bgAnimationView, LottieAnimationView animationView, String videoPath, int resolution) {
        super(context, previewFrame, mainImageView, bgAnimationView, animationView, videoPath, resolution);
    }

    public void setInterfaceRenderEngine(RenderEngine.InterfaceRenderEngine interfaceRenderEngine) {
        this.interfaceRenderEngine = interfaceRenderEngine;
    }

    /**
     * Starts rendering into a new <time>.mp4 in the given folder.
     */
    public void setSource(File folder) {
        // The output is named first so that fail() can delete it whichever step failed.
        output = new File(folder, System.currentTimeMillis() + ".mp4");
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
            // The frames come from a Surface, not from filled buffers.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // 960x540 gives 2,073,600 bits per second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, Math.round(frameRate));
            // One key frame every second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface has to be created between configure() and start().
            inputSurface = encoder.createInputSurface();
            encoder.start();
            // The muxer is started only in drain(), once the encoder tells its format.
            muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            fail(e);
            return;
        }
        handler.post(this);
    }

    // draws and encodes one frame, then posts the next; after the last one it finishes the file
    @Override
    public void run() {
        if (stopped) {
            return;
        }
        try {
            // null locks the whole surface. The unlock sits in finally, so the surface is handed
            // back even when drawing throws.
            Canvas canvas = inputSurface.lockCanvas(null);
            try {
                drawFrame(canvas, frame);
            } finally {
                inputSurface.unlockCanvasAndPost(canvas);
            }
            // The non-blocking drain frees the encoder's output buffers while frames keep coming.
            drain(false);
            frame++;
            // With 30 frames, progress is 50 after the 15th and 100 after the last.
            interfaceRenderEngine.onProgressChange(100f * frame / frameCount);
            if (frame < frameCount) {
                handler.post(this);
                return;
            }
            // After the end is signalled, drain(true) waits for the end-of-stream buffer, and
            // muxer.stop() completes the file.
            encoder.signalEndOfInputStream();
            drain(true);
            muxer.stop();
            finished = true;
            release();
            interfaceRenderEngine.onRendered(output);
        } catch (Exception e) {
            // Any failure, including an encoder that never ends, ends in fail() and deletes the
            // file.
            fail(e);
        }
    }

    // moves what the encoder has written into the muxer; at the end, until the end of the stream
    public void drain(boolean end) {
        int tries = 0;
        while (true) {
            // A timeout of 0 returns at once when nothing is ready.
            int index = encoder.dequeueOutputBuffer(bufferInfo, end ? DRAIN_TIMEOUT : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!end) {
                    return;
                }
                // Only empty waits count toward the limit.
                if (++tries > DRAIN_TRIES) {
                    throw new IllegalStateException("The encoder did not finish the video");
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // This happens once, before the first data, and is what starts the muxer.
                track = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data already travels in the output format, so it isn't written
                    // as a sample.
                    bufferInfo.size = 0;
                }
                // Data that comes before the muxer has started is dropped.
                if (bufferInfo.size > 0 && muxerStarted) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(track, data, bufferInfo);
                }
                // Each buffer is handed back to the encoder, whether written or not.
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * The render is stopped before the error is reported. The listener can still be null when
     * setSource() fails before it was set.
     */
    public void fail(Exception e) {
        stopRender();
        if (interfaceRenderEngine != null) {
            interfaceRenderEngine.onRenderError(e);
        }
    }

    /**
     * Stops a render and frees the encoder; an unfinished file is deleted.
     */
    public void stopRender() {
        stopped = true;
        // Removes a next frame that is already queued.
        handler.removeCallbacks(this);
        release();
        if (!finished && output != null) {
            output.delete();
        }
    }

    /**
     * Each resource is nulled after release, so a second call does nothing. Errors from stop() or
     * from releasing the muxer are ignored so the rest is still freed.
     */
    public void release() {
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (Exception ignored) {
            }
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (Exception ignored) {
            }
            muxer = null;
        }
        releaseVideo();
    }
}
