/*
 * Exercises the editor's export. The openAndExport helper opens MainActivity on Tile4, waits for
 * the composition, taps export and keeps the RenderingDialog it shows. A first resolution pick
 * goes to the hardware renderer, which fails under Robolectric. The dialog then offers the choice
 * again, and the second pick renders with FFmpeg into an mp4 in the app-named folder on external
 * storage. The first test inspects that file with ffprobe, so the tool must be on the host's PATH.
 */
package free.legend.textanimationmaker.gifmaker;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.template.model.KeyValueItem;
import free.legend.intromaker.introtext.TextShowVideoActivity;
import free.legend.textanimationmaker.gifmaker.Fragments.RenderingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Export: the render dialog, the hardware renderer's failure here, and the FFmpeg renderer (issue 8). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    MainActivity activity;
    RenderingDialog dialog;

    // opens the editor as the text list does, waits for the effect, and taps export
    void openAndExport() throws Exception {
        KeyValueItem compMeta = new KeyValueItem();
        compMeta.value = "Tile4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("CompMeta", compMeta).putExtra("effectName", "Tile4");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls at most 400 times at about 100 ms each and stops as soon as the composition
        // reaches the animation view.
        for (int i = 0; i < 400 && activity.animationView.getComposition() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertNotNull(activity.animationView.getComposition());
        activity.exportButton.performClick();
        idle(500);
        dialog = activity.renderingDialog;
        assertTrue(dialog.getDialog().isShowing());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Clicks the row view currently at that position, which works only while the list is laid out
     * and unscrolled, since getChildAt indexes visible children.
     */
    void pick(int position) {
        ListView list = dialog.resolutionList;
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle(500);
    }

    File[] videos() {
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // listFiles returns null when the folder doesn't exist yet, which maps to an empty array
        // so the counts hold before any render.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void exportAt540GivesAnMp4ThatOpens() throws Exception {
        openAndExport();
        assertEquals(3, dialog.resolutionList.getCount());
        // a row view handed back for another entry shows that entry
        ListAdapter sizes = dialog.resolutionList.getAdapter();
        // The adapter is given the row view built for entry 0 as convertView and asked for entry
        // 2. It must rebind that view to show "1080p" and "Slow in render".
        View recycled = sizes.getView(2, sizes.getView(0, null, dialog.resolutionList), dialog.resolutionList);
        assertEquals("1080p", ((TextView) recycled.findViewById(R.id.item_video_resolution_text)).getText().toString());
        assertEquals("Slow in render", ((TextView) recycled.findViewById(R.id.item_video_size)).getText().toString());
        pick(0);
        // the hardware encoder takes no frames here: the dialog asks again, for the FFmpeg renderer
        assertEquals(View.VISIBLE, dialog.resolutionSelection.getVisibility());
        pick(0);
        Set<Integer> progress = new HashSet<>();
        // Waits at most 1200 × about 100 ms. Progress values are sampled along the way, so the set
        // proves 90 was reported before completion set 100 and marked the activity rendered.
        for (int i = 0; i < 1200 && dialog.renderedFile == null; i++) {
            progress.add(dialog.progressBar.getProgress());
            Thread.sleep(50);
            idle(50);
        }
        assertNotNull(dialog.renderedFile);
        assertTrue(progress.contains(90));
        assertEquals(100, dialog.progressBar.getProgress());
        assertTrue(activity.isRendered);
        // Five more seconds let the finish animation play out before its view is gone and the
        // alert shows the saved path.
        idle(5000);
        // done: the animation has played and the saved path is shown
        assertEquals(View.GONE, dialog.animationView.getVisibility());
        String message = ((TextView) dialog.alertDialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(dialog.renderedFile.getAbsolutePath()));
        assertEquals(1, videos().length);
        assertEquals(dialog.renderedFile, videos()[0]);

        // With csv=p=0, ffprobe prints codec,width,height,frames for the first video stream. The
        // 540 row must give an h264 file of 960×540 with more than one decoded frame. If ffprobe
        // prints nothing, readLine returns null and split throws.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-count_frames",
                "-show_entries", "stream=codec_name,width,height,nb_read_frames", "-of", "csv=p=0",
                dialog.renderedFile.getAbsolutePath()).start();
        String[] stream = new BufferedReader(new InputStreamReader(probe.getInputStream())).readLine().split(",");
        assertEquals("h264", stream[0]);
        assertEquals("960", stream[1]);
        assertEquals("540", stream[2]);
        assertTrue(Integer.parseInt(stream[3]) > 1);

        // Open video passes the file's absolute path as the "path" extra to TextShowVideoActivity.
        dialog.openVideoButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextShowVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(dialog.renderedFile.getAbsolutePath(), started.getStringExtra("path"));
    }

    @Test
    public void hardwareErrorLeavesNoFileAndChoosesTheSoftwareEncoder() throws Exception {
        openAndExport();
        // Row 1's hardware failure leaves no mp4 behind. It stores "software_encoder" under the
        // preference key "software encoder" (with a space) and shows that value as meta text. The
        // dialog stays open with a listener that is no longer a ResolutionListener. After cancel
        // clears dialogShowing, a new export uses the software renderer at once.
        pick(1);
        assertEquals(0, videos().length);
        assertEquals("software_encoder", PreferenceManager.getDefaultSharedPreferences(activity).getString("software encoder", ""));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("software_encoder", dialog.metaText.getText().toString());
        assertFalse(dialog.listener instanceof ResolutionListener);
        // closed and opened again, the export goes straight to the FFmpeg renderer
        dialog.cancelButton.performClick();
        idle(500);
        assertFalse(activity.dialogShowing);
        activity.exportButton.performClick();
        idle(500);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.listener instanceof ResolutionListener);
    }

    @Test
    public void openBeforeTheRenderEndsOnlyToasts() throws Exception {
        openAndExport();
        // Open video before a render has produced a file only toasts. It starts nothing and leaves
        // the dialog open.
        dialog.openVideoButton.performClick();
        idle(100);
        assertEquals("video is not rendered yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.getDialog().isShowing());
    }
}
