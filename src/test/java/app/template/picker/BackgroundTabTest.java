/*
 * Robolectric tests that open MainActivity on the Tile4 effect, switch to the second tab and drive
 * each background control through clicks, bottom-sheet states and simulated activity results. Each
 * test then checks both the preview views and the template's bgType and background fields. Native
 * graphics mode gives real bitmap drawing and decoding, which the pixel and crop-size checks need.
 * Work that is not immediate is awaited by loops that sleep and then idle the main looper, for up
 * to 400 rounds of 50 ms.
 */
package app.template.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.yalantis.ucrop.UCropActivity;

import net.alhazmy13.mediapicker.MediaPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.StorageUtils;
import app.template.model.KeyValueItem;
import d.a.b.a.listeners.TabsPagerAdapter;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.BgElementColor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's background tab: colour, gradient, animated background, picture and video (issue 6). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTabTest {

    MainActivity activity;
    View tab;

    // opens the editor as the text list does and taps the background tab
    void open() {
        KeyValueItem compMeta = new KeyValueItem();
        compMeta.value = "Tile4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("CompMeta", compMeta).putExtra("effectName", "Tile4");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The second tab is selected and time is advanced so that the pager builds that page
        // before its fragment's view is read.
        activity.tabLayout.getTabAt(1).select();
        idle(1000);
        tab = ((TabsPagerAdapter) activity.viewPager.getAdapter()).fragments.get(1).getView();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void tap(int button) {
        tab.findViewById(button).performClick();
        idle(1000);
    }

    // the screen the activity started last for a result
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    // hands that screen's result back to the activity
    static void answer(Activity activity, Intent request, int resultCode, Intent data) {
        // receiveResult matches the intent against the recorded requests to recover its request
        // code, then calls onActivityResult; 100 ms of idle lets follow-up posts run.
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle(100);
    }

    static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void colourSheetColoursThePreview() {
        open();
        tap(R.id.bg_color_btn);
        // The colour button opens the text-colour sheet; setColor with true then notifies the
        // picker's listener, as a user's change would.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.textColorBehavior.getState());
        ((ColorPickerView) activity.findViewById(R.id.textColorPickerView)).setColor(Color.RED, true);
        assertEquals(Color.RED, ((ColorDrawable) activity.previewFrame.getBackground()).getColor());
        assertEquals(View.GONE, activity.bgAnimationView.getVisibility());
        assertEquals(4, activity.template.getBgType());
        assertEquals(Color.RED, activity.template.getBgColor());
    }

    @Test
    public void gradientRowSetsTheGradientAndIsMarked() {
        open();
        tap(R.id.bg_gradient_btn);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.gradientBehavior.getState());
        RecyclerView rows = activity.findViewById(R.id.gradient_recycler);
        // Child index equals adapter position here because the list is freshly laid out and
        // unscrolled, so row 2 must give GRADIENTS[2].
        rows.getChildAt(2).performClick();
        idle(1000);
        int[] colors = BackgroundFragment.GRADIENTS[2];
        assertArrayEquals(colors, ((GradientDrawable) activity.previewFrame.getBackground()).getColors());
        assertEquals(5, activity.template.getBgType());
        assertArrayEquals(colors, activity.template.getGradientColors());
        // Only the clicked row shows its selected mark; row 1 is checked as a neighbour that must
        // stay unmarked.
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.card_gradient_selected).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.card_gradient_selected).getVisibility());
    }

    @Test
    public void animatedBackgroundLoadsAndItsElementIsRecoloured() throws Exception {
        open();
        BgElementColor square = new BgElementColor();
        // Path names in Lottie key-path form: the layer named square and, through the ** wildcard,
        // everything under it.
        square.setPathNames(new String[]{"square", "**"});
        square.setValue(Color.GREEN);
        // The meta is filled before the button is tapped, so the colour list built afterwards
        // holds exactly this one element, as the count check below expects.
        activity.template.getDynamicBgMeta().setName("Bg9");
        activity.template.getDynamicBgMeta().getBgElementColors().add(square);
        tap(R.id.bg_dynamic_btn);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.mainSheetBehavior.getState());
        RecyclerView rows = activity.findViewById(R.id.dynamic_bg_recycler);
        rows.getChildAt(0).findViewById(R.id.card_dyn_frame_layout).performClick();
        // Composition loading is not immediate; each round sleeps so it can progress and then
        // idles to deliver its result, for at most 400 × 50 ms = 20 s.
        for (int i = 0; i < 400 && activity.bgAnimationView.getComposition() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        idle(1000);
        assertEquals(View.VISIBLE, activity.bgAnimationView.getVisibility());
        assertEquals(1, activity.template.getBgType());
        // A green centre pixel shows that the element colour was applied to the drawn animation,
        // not only stored.
        assertEquals(Color.GREEN, centre());

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.dynamicColorBehavior.getState());
        RecyclerView colors = activity.findViewById(R.id.dynamic_color_recycler);
        assertEquals(1, colors.getAdapter().getItemCount());
        colors.getChildAt(0).performClick();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.textColorBehavior.getState());
        ((ColorPickerView) activity.findViewById(R.id.textColorPickerView)).setColor(Color.BLUE, true);
        // The chosen colour is written into the same BgElementColor object the test added, so the
        // template's list is edited in place and the drawing follows it.
        assertEquals(Color.BLUE, square.getValue());
        assertEquals(Color.BLUE, centre());
    }

    // the background animation's middle pixel
    int centre() {
        // Draws the animation's drawable into a 100×100 bitmap with explicit bounds, independent
        // of the view's own size, and samples (50, 50).
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity.bgAnimationView.getDrawable().setBounds(0, 0, 100, 100);
        activity.bgAnimationView.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(50, 50);
    }

    @Test
    public void pictureFromTheDeviceIsCropped16by9() throws Exception {
        open();
        File picked = picture(400, 400);
        tap(R.id.bg_picture_btn);
        // Answers the picker with the file's Uri, which makes the activity start the crop screen
        // whose request is read next.
        answer(activity, next(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent request = next(activity);
        // Creating the crop activity is expected to crop at once and set its result; that result
        // is then handed back as the crop's answer.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        answer(activity, request, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        assertEquals(3, activity.template.getBgType());
        String url = activity.template.getImageBgMeta().getLocalUrl();
        File cropped = new File(Uri.parse(url).getPath());
        assertEquals(StorageUtils.getAppDirectory(activity), cropped.getParentFile());
        Bitmap out = BitmapFactory.decodeFile(cropped.getPath());
        // A 400×400 source cropped to 16:9 keeps the full width and gets 400 × 9 / 16 = 225 rows.
        assertEquals(400, out.getWidth());
        assertEquals(225, out.getHeight());
        assertEquals(View.VISIBLE, activity.mainImageView.getVisibility());
        for (int i = 0; i < 400 && activity.mainImageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertNotNull(activity.mainImageView.getDrawable());
    }

    @Test
    public void failedCropOrCancelledPickShowsTheError() throws Exception {
        open();
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        tap(R.id.bg_picture_btn);
        answer(activity, next(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        Intent request = next(activity);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).create().get();
        // Whatever code and data the crop activity set are relayed unchanged, so this checks the
        // activity's handling of a failed crop.
        answer(activity, request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(activity.getString(R.string.error_background_pick), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.mainImageView.getVisibility());
        // Clearing the toasts makes the next assertion prove that the cancelled pick raised a
        // fresh toast.
        ShadowToast.reset();
        tap(R.id.bg_picture_btn);
        answer(activity, next(activity), Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.error_background_pick), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoFromTheDevicePlaysAsBackground() throws Exception {
        open();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        tap(R.id.bg_video_btn);
        Intent request = next(activity);
        // The media picker starts its own request for a file. The test answers that inner request,
        // and the picker is expected to finish with a result that is then relayed to the editor.
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, request).create().get();
        answer(picker, next(picker), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(picker.isFinishing());
        answer(activity, request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(2, activity.template.getBgType());
        File copy = new File(activity.template.getVideoBgMeta().getLocalUrl());
        assertEquals(StorageUtils.getAppDirectory(activity), copy.getParentFile());
        // Four arbitrary bytes are enough because only the copy's place, its content and the path
        // given to the video view are checked.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(copy.toPath()));
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());
        assertEquals(copy.getPath(), shadowOf(activity.videoView).getVideoPath());
        assertEquals(View.GONE, activity.bgAnimationView.getVisibility());
    }
}
