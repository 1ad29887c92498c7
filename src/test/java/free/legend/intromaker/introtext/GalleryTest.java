/*
 * Robolectric tests for the gallery screen and its two viewers. Before each test, two GIFs, a text
 * file and clip.mp4, copied from R.raw.a, are written into the app directory, so the gallery has
 * real files to list and filter by extension. Tests open the gallery with an extention extra of
 * gif or mp4 and wait for its adapter. They then follow clicks into the viewer activities and feed
 * the viewers' results back. Waiting polls the main looper with a 20 s limit because listing and
 * image loading are not immediate.
 */
package free.legend.intromaker.introtext;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import app.StorageUtils;

import free.legend.textanimationmaker.gifmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery of the app folder and the GIF and video viewers, with files the test writes. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    // a 1x1 GIF
    private static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 0, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};
    private File gif1, gif2, video;

    @Before
    public void writeFiles() throws Exception {
        File dir = StorageUtils.getAppDirectory(RuntimeEnvironment.getApplication());
        gif1 = write(new File(dir, "one.gif"), GIF);
        gif2 = write(new File(dir, "two.gif"), GIF);
        write(new File(dir, "notes.txt"), "text".getBytes());
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.a)) {
            video = write(new File(dir, "clip.mp4"), in.readAllBytes());
        }
    }

    private static File write(File file, byte[] bytes) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Sleeps 50 ms and then runs whatever the main looper has pending, for at most 400 rounds;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static TextMyImageActivity gallery(String kind) throws InterruptedException {
        // The extra is named extention as it stands; gif or mp4 selects which files are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextMyImageActivity.class).putExtra("extention", kind);
        TextMyImageActivity activity = Robolectric.buildActivity(TextMyImageActivity.class, intent).setup().get();
        waitFor(() -> activity.gridView.getAdapter() != null);
        return activity;
    }

    @Test
    public void gifGalleryOpensViewerAndDropsDeletedEntry() throws Exception {
        TextMyImageActivity gallery = gallery("gif");
        assertEquals("Gif Gallery", ((TextView) gallery.findViewById(R.id.textView1)).getText().toString());
        GridView grid = gallery.gridView;
        // Two entries: both GIFs, without the text file or the clip.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getView(0, null, grid) instanceof ImageView);

        // The position is looked up by path, so the test does not depend on the listing order.
        int position = gallery.imagePaths.indexOf(gif2.getAbsolutePath());
        grid.performItemClick(null, position, position);
        ShadowActivity.IntentForResult opened = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(TextShowGifActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(gif2.getAbsolutePath(), opened.intent.getStringExtra("path"));
        // The gallery opens viewers with show set to true; the video viewer test below passes
        // false and expects the delete button hidden.
        assertTrue(opened.intent.getBooleanExtra("show", false));

        TextShowGifActivity viewer = Robolectric.buildActivity(TextShowGifActivity.class, opened.intent).setup().get();
        ImageView image = viewer.findViewById(R.id.imageView1);
        // Waits for the GIF to be decoded into the image view before deleting.
        waitFor(() -> image.getDrawable() != null);
        // Delete must remove the file, return RESULT_OK, finish the viewer and remove the file's
        // MediaStore row, selected by its canonical path.
        viewer.deleteButton.performClick();
        assertFalse(gif2.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
        ShadowContentResolver.DeleteStatement row = shadowOf(viewer.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(MediaStore.Files.getContentUri("external"), row.getUri());
        assertEquals(gif2.getCanonicalPath(), row.getSelectionArgs()[0]);

        // Passing RESULT_OK back to the gallery drops the deleted path, leaving only one.gif.
        shadowOf(gallery).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(gif1.getAbsolutePath(), grid.getAdapter().getItem(0));
    }

    @Test
    public void videoGalleryListsOnlyVideos() throws Exception {
        TextMyImageActivity gallery = gallery("mp4");
        assertEquals("Video Gallery", ((TextView) gallery.findViewById(R.id.textView1)).getText().toString());
        assertEquals(1, gallery.gridView.getAdapter().getCount());
        assertEquals(video.getAbsolutePath(), gallery.gridView.getAdapter().getItem(0));
        // With a single entry, position 0 is the clip.
        gallery.gridView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(TextShowVideoActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Videos open their viewer with request code 112.
        assertEquals(112, opened.requestCode);
    }

    @Test
    public void videoViewerPlaysAndSharesThroughTheProvider() {
        Intent intent = new Intent().putExtra("path", video.getAbsolutePath()).putExtra("show", false);
        TextShowVideoActivity viewer = Robolectric.buildActivity(TextShowVideoActivity.class, intent).setup().get();
        VideoView videoView = viewer.findViewById(R.id.videoView1);
        // The path is handed to the VideoView as a URI string, and playback is started.
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        // Reads the VideoView's private field to prove that a MediaController was attached.
        assertTrue(ReflectionHelpers.getField(videoView, "mMediaController") instanceof MediaController);
        assertEquals(View.GONE, viewer.deleteButton.getVisibility());

        // Sharing goes through a chooser wrapping a send intent typed video/mp4, whose stream is a
        // content Uri under the app's provider authority rather than a file Uri.
        viewer.shareButton.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("free.legend.textanimationmaker.gifmaker.provider", uri.getAuthority());
    }

    @Test
    public void deleteOfAMissingFileDoesNothing() {
        // Runs the same check against both viewers, which share the btn_delete id.
        for (Class<? extends Activity> viewerClass : java.util.Arrays.asList(TextShowGifActivity.class, TextShowVideoActivity.class)) {
            Intent intent = new Intent().putExtra("path", new File(gif1.getParent(), "gone.gif").getAbsolutePath()).putExtra("show", true);
            Activity viewer = Robolectric.buildActivity(viewerClass, intent).setup().get();
            // Deleting a path that does not exist leaves the default RESULT_CANCELED, keeps the
            // viewer open and sends no MediaStore delete.
            viewer.findViewById(R.id.btn_delete).performClick();
            assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
            assertFalse(viewer.isFinishing());
            assertTrue(shadowOf(viewer.getContentResolver()).getDeleteStatements().isEmpty());
        }
    }
}
