/*
 * Drives the splash, start screen, privacy policy and settings activities through Robolectric,
 * checking which activity each tap, back press or elapsed delay starts next. The launch helper
 * resolves the launcher activity from the manifest, so the tests also prove the splash is the
 * launcher entry. The idle helper runs queued main-looper work so that posted tasks finish before
 * the assertions. Toasts, dialogs and popups are read from Robolectric's static shadows, so every
 * check looks at the most recent one shown. The last test checks state that the Application set up
 * before any test code ran.
 */
package free.legend.intromaker.introtext;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;

import com.onesignal.OneSignal;

import free.legend.textanimationmaker.gifmaker.HomeActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.SettingsActivity;
import free.legend.textanimationmaker.gifmaker.VideoMessengerApplication;
import free.legend.textanimationmaker.gifmaker.ui.activities.TextPrivacyPolicyActivity;
import free.legend.textanimationmaker.gifmaker.ui.activities.TextSplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, start screen, privacy policy, settings and the Application, run as a user would. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Rate rows and the exit dialog must open this store page, which is compared with the started
     * intent's data string.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=free.legend.textanimationmaker.gifmaker";

    /**
     * Runs only the tasks already due on the paused main looper without moving the clock, so
     * delayed posts such as the splash timer stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resolves an ACTION_MAIN/CATEGORY_LAUNCHER intent inside this package, as a home screen
     * would, and requires the splash to be the first match. It then builds that activity through
     * create, start, resume and visible. If the manifest has no launcher entry, found.get(0)
     * throws IndexOutOfBoundsException before anything is built.
     */
    private static TextSplashScreenActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(TextSplashScreenActivity.class.getName(), found.get(0).activityInfo.name);
        // The launcher intent is given the resolved class, so the activity receives the same
        // intent the system would deliver.
        return Robolectric.buildActivity(TextSplashScreenActivity.class, launcher.setClassName(context, found.get(0).activityInfo.name)).setup().get();
    }

    @Test
    public void splashPlaysLoopingThenOpensStartScreenAfterSixSeconds() {
        TextSplashScreenActivity splash = launch();
        // The video URI must name raw resource R.raw.a in the app package, and setup must already
        // have started playback.
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.vv));
        assertEquals("android.resource://free.legend.textanimationmaker.gifmaker/" + R.raw.a, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The video is paused and onCompletion is fired with a null player, and playback must then
        // be back in START. This proves the completion listener restarts the video, so it loops
        // and never uses its MediaPlayer argument.
        splash.vv.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Splitting the wait into 5900 ms and then 100 ms pins the delay to exactly six seconds:
        // nothing has started at 5.9 s, and the start screen intent exists at 6.0 s. The peek call
        // leaves the queue as it is, while getNextStartedActivity removes the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TextStartActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself, so back on the start screen can't return to it.
        assertTrue(splash.isFinishing());

        // The start screen is built from the exact intent the splash issued, and each of its four
        // main buttons must be visible and have a click listener.
        TextStartActivity start = Robolectric.buildActivity(TextStartActivity.class, next).setup().get();
        idle();
        for (int id : new int[]{R.id.btn_start, R.id.btn_video, R.id.btn_gif, R.id.btn_more}) {
            assertEquals(View.VISIBLE, start.findViewById(id).getVisibility());
            assertTrue(start.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void backOnSplashFinishesAndNothingOpensLater() {
        TextSplashScreenActivity splash = launch();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startScreenButtonsPopupExitDialogAndPermission() {
        TextStartActivity start = Robolectric.buildActivity(TextStartActivity.class).setup().get();
        idle();
        ShadowActivity shadow = shadowOf(start);
        // storage asked at start; a refusal shows the dialog and the toast, whose ok asks again
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The storage pair is requested during setup. Answering with request code 1 and -1
        // (PERMISSION_DENIED) for both permissions takes the refusal path.
        assertArrayEquals(storage, shadow.getLastRequestedPermission().requestedPermissions);
        start.onRequestPermissionsResult(1, storage, new int[]{-1, -1});
        AlertDialog refusal = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals("Storage Permission is required in order to save the video !", ShadowToast.getTextOfLatestToast());
        // An unrelated request with code 9 is recorded first. The next two asserts can then pass
        // only if the dialog's positive button issued a fresh code-1 storage request, and not
        // because the setup-time request is still the latest.
        start.requestPermissions(new String[]{"other"}, 9); // so the next request shows
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(storage, shadow.getLastRequestedPermission().requestedPermissions);

        // Video and gif both open TextMyImageActivity and differ only in the "extention" extra
        // ("mp4" or "gif"). The key's spelling must match what that activity reads.
        start.videoButton.performClick();
        Intent video = shadow.getNextStartedActivity();
        assertEquals(TextMyImageActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("mp4", video.getStringExtra("extention"));
        start.gifButton.performClick();
        assertEquals("gif", shadow.getNextStartedActivity().getStringExtra("extention"));

        // the More popup's three rows
        int[] rows = {R.id.llprivacy, R.id.llrateus, R.id.llshare};
        Intent[] opened = new Intent[3];
        // Tapping a row dismisses the popup, so each pass taps More again and fetches the newest
        // PopupWindow from the application shadow.
        for (int i = 0; i < 3; i++) {
            start.moreButton.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(rows[i]).performClick();
            assertFalse(popup.isShowing());
            opened[i] = shadow.getNextStartedActivity();
        }
        // Row 0 opens the policy activity, and row 1 opens a view of the store page. Row 2 opens a
        // chooser whose EXTRA_INTENT is an ACTION_SEND share.
        assertEquals(TextPrivacyPolicyActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(STORE, opened[1].getDataString());
        assertEquals(Intent.ACTION_CHOOSER, opened[2].getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) opened[2].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // back: the exit dialog; no dismisses, rate opens the store, yes ends the app
        start.onBackPressed();
        // No only dismisses the dialog and leaves the activity running. Rate starts the store
        // intent, and yes finishes the activity.
        assertTrue(start.exitDialog.isShowing());
        start.exitDialog.findViewById(R.id.no).performClick();
        assertFalse(start.exitDialog.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        start.exitDialog.findViewById(R.id.rate).performClick();
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());
        start.onBackPressed();
        start.exitDialog.findViewById(R.id.yes).performClick();
        assertTrue(start.isFinishing());

        // Start opens Home and closes the start screen
        TextStartActivity again = Robolectric.buildActivity(TextStartActivity.class).setup().get();
        // A fresh start screen is needed because the previous one has finished. Start must open
        // HomeActivity and then finish this screen.
        again.startButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyPolicyOnlineOrBundledCopy() {
        // Robolectric's connectivity shadow reports an active network by default, so the WebView
        // loads the remote policy URL and no toast is shown. The fback view finishes the activity.
        TextPrivacyPolicyActivity online = Robolectric.buildActivity(TextPrivacyPolicyActivity.class).setup().get();
        assertEquals("https://privacy.example/policy", shadowOf((WebView) online.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());
        online.findViewById(R.id.fback).performClick();
        assertTrue(online.isFinishing());

        Context context = RuntimeEnvironment.getApplication();
        // With no active network info the activity treats the device as offline. Only activities
        // built after this line see it, so the second instance loads the bundled asset and shows
        // the toast, whose text must match exactly, trailing space included.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TextPrivacyPolicyActivity offline = Robolectric.buildActivity(TextPrivacyPolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(offline.wv).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsHasUpThatCloses() {
        // The settings fragment must sit in the R.id.settings container, and the action bar must
        // show home-as-up. The home item is sent through onMenuItemSelected with
        // FEATURE_OPTIONS_PANEL, as the framework would send it, and must finish the activity.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.settings) instanceof SettingsActivity.SettingsFragment);
        ActionBar bar = settings.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        settings.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void applicationStartsPushWithManifestMetaData() {
        // Robolectric creates the manifest's Application before each test, so its onCreate has
        // already run. It must already have configured the push library's static fields and
        // created a selected template.
        VideoMessengerApplication app = (VideoMessengerApplication) RuntimeEnvironment.getApplication();
        assertEquals("000000000000", OneSignal.googleProjectNumber);
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId);
        assertNotNull(app.getSelectedTemplate());
    }
}
