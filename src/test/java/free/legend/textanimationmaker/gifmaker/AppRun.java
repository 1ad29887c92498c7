/*
 * Boots the app under Robolectric with native graphics in a fixed portrait phone configuration and
 * resolves the launcher activity. From there it follows the chain of started activities and saves
 * each window as a PNG. Each activity is built from the intent its predecessor started, and
 * screenshot draws the decor view into a bitmap. Nothing is asserted, so a missing launcher entry
 * shows up only as an exception.
 */
package free.legend.textanimationmaker.gifmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (the Application and the launcher activity from the manifest),
 * waits past the splash and writes a PNG of each screen it shows into target/screens.
 * Not a test: run it with `mvn -q test -Dtest=AppRun` (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        Intent intent = launcher.setClassName(context, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The loop ends when no activity was started, when the started intent has no explicit
        // component (for example a chooser or a view intent), or after five screens.
        for (int n = 1; intent != null && intent.getComponent() != null && n <= 5; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Each screen gets 500 ms to lay out before the capture. The later seven-second idle
            // lets timed navigation, such as the splash's six-second delay, start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The name carries the step number and the class name, for example
            // 1-TextSplashScreenActivity.png, so the files sort in visit order.
            File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
            screenshot(activity, png);
            System.out.println("screen " + png);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sizes are clamped to 1 because createBitmap throws on a zero width or height, which a
        // view that was never laid out would report. PNG is lossless, so the quality argument has
        // no effect.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
