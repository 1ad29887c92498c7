/*
 * Runs download() on a new thread per start(). That thread checks under the object's lock that it
 * is still the current thread before every change to the file or counters. Results are posted to
 * the main thread and checked again there, so a stopped or replaced download neither writes nor
 * reports. downloadedBytes and totalBytes are shared between the threads and drive both resuming
 * and progress.
 */
package free.legend.textanimationmaker.gifmaker.Helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.StorageUtils;

/**
 * Downloads one file into the app directory on a thread of its own and tells the listener, on the
 * main thread, of progress, the finished file or a failure. start() after a failure or a stop
 * goes on from downloadedBytes with a Range request.
 */
public class VideoDownloadHelper {

    public interface DownloadListener {
        void onProgress(long downloadedBytes, long totalBytes);

        void onDownloaded(File file);

        void onFailed(Exception e);
    }

    public final String url;
    public final File file;
    /**
     * volatile because the download thread writes it while other threads read it. It is also the
     * offset the next start() resumes from.
     */
    public volatile long downloadedBytes;
    // -1 until the server has told the length
    public volatile long totalBytes = -1;
    public DownloadListener listener;
    // the thread of the running download; stop() clears it, which ends that thread's writes
    private Thread thread;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoDownloadHelper(Context context, String url) {
        this.url = url;
        // The file is named by the URL's last path segment, so two URLs ending in the same segment
        // share one file.
        this.file = new File(StorageUtils.getAppDirectory(context), Uri.parse(url).getLastPathSegment());
    }

    // starts the download, or goes on with it from downloadedBytes
    public synchronized void start() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(Thread.currentThread());
            }
        });
        thread.start();
    }

    // stops the running download; what it wrote stays, counted in downloadedBytes
    public synchronized void stop() {
        thread = null;
    }

    /**
     * Synchronized so that the main thread sees the owner that start() and stop() last set.
     */
    private synchronized boolean isCurrent(Thread owner) {
        return thread == owner;
    }

    private void download(final Thread owner) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // The resume point is read once. For example, with 4096 bytes already on disk the
            // request carries Range: bytes=4096-.
            long from = downloadedBytes;
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = connection.getResponseCode();
            // Any other status, for example 404, becomes an IOException and so reaches onFailed.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // A server that ignores the range sends the whole file again: start over.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            // The owner check and the counter updates hold the same lock as stop(), so a thread
            // that was stopped never touches the counters.
            synchronized (this) {
                if (thread != owner) {
                    return;
                }
                if (!append) {
                    downloadedBytes = 0;
                }
                // With 4096 bytes kept and a partial answer of 6000 bytes, totalBytes becomes
                // 10096. An unknown length gives -1.
                totalBytes = length < 0 ? -1 : downloadedBytes + length;
            }
            // Without append the stream truncates the file, which matches downloadedBytes having
            // been set back to 0.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // The write and the count happen together after the owner check, so
                    // downloadedBytes counts exactly what this thread put into the file.
                    synchronized (this) {
                        if (thread != owner) {
                            return;
                        }
                        out.write(buffer, 0, count);
                        downloadedBytes += count;
                    }
                    // The values are copied so that the posted callback reports this moment and
                    // not later progress.
                    final long done = downloadedBytes, total = totalBytes;
                    deliver(owner, new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(done, total);
                        }
                    });
                }
            }
            // A stream that ends short of a known length is a failure, which leaves the bytes for
            // start() to resume from. With a length of -1, any end counts as done.
            if (totalBytes >= 0 && downloadedBytes < totalBytes) {
                throw new IOException("connection closed after " + downloadedBytes + " of " + totalBytes + " bytes");
            }
            deliver(owner, new Runnable() {
                @Override
                public void run() {
                    listener.onDownloaded(file);
                }
            });
        } catch (final IOException e) {
            deliver(owner, new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(e);
                }
            });
        } finally {
            // Runs on every way out, including the early return after stop().
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // runs action on the main thread unless this download was stopped or replaced meanwhile
    private void deliver(final Thread owner, final Runnable action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs again on the main thread when the action is due, so a stop()
                // between the post and the run still drops it.
                if (isCurrent(owner)) {
                    action.run();
                }
            }
        });
    }
}
