/*
 * Robolectric tests of the image and video pickers in MainActivity, which is opened with the same
 * Tile4 CompMeta that the template editor receives. The search results come from the TestServer
 * data. Picking a result downloads the file into app storage and sets the template background:
 * type 3 for a picture and type 2 for a video in these assertions. waitFor advances the looper
 * clock along with real time, so delayed posts and background results both get run. The last test
 * starts its own socket server, which cuts a download short and then answers the retry's Range
 * request.
 */
package picker.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.StorageUtils;
import app.template.model.KeyValueItem;
import app.template.picker.VideoDownloadDialog;
import server.TestServer;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterImagePicker;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures and videos from the search become the editor's background (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class SearchBackgroundTest {

    /**
     * Built fresh by open() before every test.
     */
    MainActivity activity;

    @Before
    public void open() throws Exception {
        TestServer.start();
        // Clips last 1000 ms with no preparation delay, so a video set as background is playing
        // without any further idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        KeyValueItem compMeta = new KeyValueItem();
        compMeta.value = "Tile4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CompMeta", compMeta).putExtra("effectName", "Tile4");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    // sleeps and runs the main looper until done, for 20 s at most
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms, 20 s in all. Each round also advances the main looper by 50
        // ms, so delayed callbacks come due.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is checked once more after the loop, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    ImagePickerFragment images() {
        return (ImagePickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.image_picker_container);
    }

    VideoPickerFragment videos() {
        return (VideoPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_picker_container);
    }

    VideoDownloadDialog download() {
        // Gives null once the dialog has been dismissed, which the video test checks after the
        // download.
        return (VideoDownloadDialog) activity.getSupportFragmentManager().findFragmentByTag("video_download");
    }

    @Test
    public void searchPagesOnAndChangesCategory() throws Exception {
        ImagePickerFragment picker = images();
        waitFor(() -> picker.images.size() == 3);
        // The first page holds 3 results and reports more. Scrolling to the last of them, position
        // 2, loads the second page, which brings the total to 5 and ends the paging.
        assertTrue(picker.hasMore);
        assertFalse(picker.overlay.isShowing());
        RecyclerView list = activity.findViewById(R.id.image_picker_list);
        list.smoothScrollToPosition(2);
        waitFor(() -> picker.images.size() == 5);
        assertFalse(picker.hasMore);
        assertEquals("https://images.example/api/images/backgrounds/2.json", picker.pixabay.url);

        activity.findViewById(R.id.image_picker_chip_nature).performClick();
        // The chip clears the list at once, before the nature results arrive.
        assertEquals(0, picker.images.size());
        waitFor(() -> picker.images.size() == 2);
        assertEquals("forest", picker.images.get(0).getString("tags"));
        assertFalse(picker.hasMore);
    }

    @Test
    public void pictureBecomesBackgroundOnceStorageIsGranted() throws Exception {
        ImagePickerFragment picker = images();
        waitFor(() -> picker.images.size() == 3);
        RecyclerView list = activity.findViewById(R.id.image_picker_list);
        AdapterImagePicker.ImageViewHolder row = (AdapterImagePicker.ImageViewHolder) list.findViewHolderForAdapterPosition(1);
        row.cardView.performClick();
        // The card click expands the row, and its set button asks for the two storage permissions
        // with request code 1.
        assertTrue(row.expansionLayout.isExpanded());
        row.setButton.performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(storage);
        // The test grants the permissions itself and calls onRequestPermissionsResult with 0,
        // PackageManager.PERMISSION_GRANTED, for both.
        activity.onRequestPermissionsResult(1, storage, new int[]{0, 0});

        waitFor(() -> activity.template.getBgType() == 3);
        File file = new File(activity.template.getImageBgMeta().getLocalUrl());
        // The saved file must match the served blue.png byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/images.example/images/blue.png")), Files.readAllBytes(file.toPath()));
        assertEquals(View.VISIBLE, activity.mainImageView.getVisibility());
        assertEquals(View.GONE, row.loadingContainer.getVisibility());
    }

    // the 2160p and the empty (0) entries of the search are not offered
    @Test
    public void resolutionsAboveFullHdAndEmptyAreLeftOut() throws Exception {
        VideoPickerFragment picker = videos();
        waitFor(() -> picker.videos.size() == 2);
        RecyclerView list = activity.findViewById(R.id.video_picker_list);
        ListView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bs_vp_list_view);
        ListView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bs_vp_list_view);
        // Of the first video's sizes, two remain after the filtering; the second video keeps only
        // its 720p entry.
        assertEquals(2, first.getAdapter().getCount());
        assertEquals(1, second.getAdapter().getCount());
        assertEquals(720, ((JSONObject) second.getAdapter().getItem(0)).getInt("height"));
        // a row view handed back for another entry shows that entry
        JSONObject other = (JSONObject) first.getAdapter().getItem(1);
        // The view made for position 0 is passed back as convertView for position 1. The adapter
        // must rebind it to show "<height>p" for the second entry.
        View recycled = first.getAdapter().getView(1, first.getAdapter().getView(0, null, first), first);
        assertEquals(other.getString("height") + "p", ((TextView) recycled.findViewById(R.id.item_video_resolution_text)).getText().toString());
    }

    @Test
    public void videoDownloadsAndPlaysAsBackground() throws Exception {
        VideoPickerFragment picker = videos();
        waitFor(() -> picker.videos.size() == 2);
        RecyclerView list = activity.findViewById(R.id.video_picker_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.bs_vp_frame_layout).performClick();
        ListView sizes = row.findViewById(R.id.bs_vp_list_view);
        // This picks the second size of the first video. The dialog is added at once, and the
        // served file is clip1_720.mp4.
        sizes.performItemClick(sizes.getAdapter().getView(1, null, sizes), 1, 1);
        assertTrue(download().isAdded());

        waitFor(() -> activity.template.getBgType() == 2);
        File file = new File(activity.template.getVideoBgMeta().getLocalUrl());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/images.example/videos/clip1_720.mp4")), Files.readAllBytes(file.toPath()));
        // When the download ends, the dialog is removed and the video is set and playing.
        assertNull(download());
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());
        assertTrue(activity.videoView.isPlaying());
    }

    // a server that drops the connection halfway through the file, then answers a range request
    @Test
    public void failedDownloadResumesFromWhereItStoppedOnRetry() throws Exception {
        byte[] clip = Files.readAllBytes(Paths.get("stubs/server/data/images.example/videos/clip2_720.mp4"));
        // For example, a clip of 1001 bytes gives half = 500.
        int half = clip.length / 2;
        List<String> ranges = new CopyOnWriteArrayList<>();
        // Port 0 takes a free port, and the server only listens on loopback.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // The server answers exactly two connections. The first has no Range header and gets
            // 200 with the full Content-Length, but only the first half of the bytes before the
            // socket closes. The second gets 206 with the bytes from half to the end.
            for (int i = 0; i < 2; i++) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    String line, range = "";
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        if (line.startsWith("Range:")) range = line;
                    }
                    ranges.add(range);
                    // Whatever start the Range header names, the reply begins at half. The test
                    // only checks which start the client asked for.
                    int from = range.isEmpty() ? 0 : half;
                    OutputStream out = s.getOutputStream();
                    out.write(((from == 0 ? "HTTP/1.1 200 OK" : "HTTP/1.1 206 Partial Content") + "\r\nContent-Length: " + (clip.length - from) + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(clip, from, from == 0 ? half : clip.length - from);
                } catch (Exception ignored) {
                }
            }
        }).start();

        VideoPickerFragment picker = videos();
        // Calling onItemClick directly opens the download dialog for the local URL. The file keeps
        // the URL's name, clip_retry.mp4.
        picker.onItemClick(new JSONObject().put("url", "http://localhost:" + server.getLocalPort() + "/clip_retry.mp4"));
        VideoDownloadDialog dialog = download();
        waitFor(() -> dialog.retryButton.getVisibility() == View.VISIBLE);
        // The first response ended after half the bytes, so downloadedBytes stops at half and the
        // error toast shows.
        assertEquals(half, dialog.downloadHelper.downloadedBytes);
        assertEquals(activity.getString(R.string.error_video_download), ShadowToast.getTextOfLatestToast());
        // the part is kept in the app directory for the retry
        assertEquals(half, new File(StorageUtils.getAppDirectory(activity), "clip_retry.mp4").length());

        dialog.retryButton.performClick();
        waitFor(() -> activity.template.getBgType() == 2);
        // ranges.get(1) is the retry's header. It must ask for everything from byte half on.
        assertEquals("Range: bytes=" + half + "-", ranges.get(1));
        // The kept part and the resumed part must together give the whole clip.
        assertArrayEquals(clip, Files.readAllBytes(Paths.get(activity.template.getVideoBgMeta().getLocalUrl())));
        server.close();
    }
}
