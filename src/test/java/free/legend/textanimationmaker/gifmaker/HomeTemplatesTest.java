package free.legend.textanimationmaker.gifmaker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.template.list.TemplateAdapter1;
import app.template.model.KeyValueItem;
import app.template.picker.TemplateFragment;
import free.legend.intromaker.introtext.TextStartActivity;
import free.legend.textanimationmaker.gifmaker.Effects.BgUtils;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, the templates from the template server and the text-animation list (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class HomeTemplatesTest {
    static final String PREVIEW = "https://templates.example/animation/previews/red.mp4";

    final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 100);
        });
    }

    @After
    public void tearDown() {
        // back to the plain data folder for the next test
        TestServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    RecyclerView firstPage(TemplateFragment f) throws InterruptedException {
        await(() -> f.viewPager.getAdapter() != null && f.viewPager.findViewById(R.id.view_recycle) != null
                && ((RecyclerView) f.viewPager.findViewById(R.id.view_recycle)).getChildCount() > 0);
        return f.viewPager.findViewById(R.id.view_recycle);
    }

    @Test
    public void templatesAreListedAsFourTabsOfCards() throws Exception {
        HomeActivity activity = home();
        TemplateFragment f = activity.templateFragment;
        assertTrue(f.isVisible());
        RecyclerView list = firstPage(f);

        assertEquals(4, f.viewPager.getAdapter().getCount());
        String[] names = {"GREETINGS", "LOVE", "BUSINESS", "PARTY"};
        for (int i = 0; i < 4; i++) assertEquals(names[i], ((TextView) f.tabLayout.getTabAt(i)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        TemplateAdapter1.CardViewHolder1 card = (TemplateAdapter1.CardViewHolder1) list.findViewHolderForAdapterPosition(0);
        assertEquals("SOLID", card.backgroundType.getText().toString());
        await(() -> card.thumbnail.getDrawable() != null);
        assertTrue(!shown(f.loadingContainer) && !shown(f.unknownErrorContainer) && !shown(f.noInternetContainer));
    }

    @Test
    public void cardTapPlaysPreviewThenUseOpensEditorWithTile() throws Exception {
        HomeActivity activity = home();
        TemplateFragment f = activity.templateFragment;
        RecyclerView list = firstPage(f);
        TemplateAdapter1.CardViewHolder1 card = (TemplateAdapter1.CardViewHolder1) list.findViewHolderForAdapterPosition(0);

        card.container.performClick();
        assertTrue(shown(f.bottomSheet) && shown(f.useButton) && shown(f.templateLoadingContainer));
        assertEquals(DataSource.toDataSource(activity, Uri.parse(PREVIEW)), played.get(played.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(!shown(f.templateLoadingContainer) && !shown(f.replayContainer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shown(f.replayContainer));

        // replay starts again from 0 and reaches the end once more
        f.replayAnimation.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(!shown(f.replayContainer) && !shown(f.templateLoadingContainer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shown(f.replayContainer));

        f.useButton.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Tile4", ((KeyValueItem) editor.getSerializableExtra("CompMeta")).value);
        assertEquals("t01", ((VideoMessengerApplication) activity.getApplication()).getDraftTemplate().getId());

        // back closes the sheet, then opens the start screen
        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();
        assertTrue(!shown(f.bottomSheet));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertEquals(TextStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textTabTileOpensEditorAndTabsKeepTheirFragments() throws Exception {
        HomeActivity activity = home();
        activity.findViewById(R.id.home_tab_text).performClick();
        assertTrue(activity.textFragment.isVisible() && activity.templateFragment.isHidden());
        RecyclerView rows = activity.textFragment.getView().findViewById(R.id.rv_anim_picker);
        assertEquals(59, rows.getAdapter().getItemCount());
        for (int i = 1; i <= 59; i++) assertTrue(activity.getResources().getIdentifier("tile" + i, "raw", activity.getPackageName()) != 0);
        await(() -> rows.getChildCount() > 0);
        LottieAnimationView tile = rows.getChildAt(0).findViewById(R.id.card_anim_picker_animation_view);
        await(() -> tile.getComposition() != null);

        tile.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Tile1", editor.getStringExtra("effectName"));
        assertEquals("Tile1", ((KeyValueItem) editor.getSerializableExtra("CompMeta")).value);

        TemplateFragment templates = activity.templateFragment;
        activity.findViewById(R.id.home_tab_template).performClick();
        assertSame(templates, activity.getSupportFragmentManager().findFragmentByTag("test 1"));
        assertTrue(templates.isVisible() && activity.textFragment.isHidden());
    }

    @Test
    public void newerSupportVersionShowsNoCollections() throws Exception {
        Path data = Files.createTempDirectory("templates");
        Path json = data.resolve("templates.example/animation/json/template.json");
        Files.createDirectories(json.getParent());
        Files.writeString(json, Files.readString(Paths.get("stubs/server/data/templates.example/animation/json/template.json"))
                .replace("\"supportVersionCode\": 37", "\"supportVersionCode\": 38"));
        TestServer.serve(data);

        TemplateFragment f = home().templateFragment;
        await(() -> !shown(f.loadingContainer));
        assertNull(f.viewPager.getAdapter());
        assertTrue(TemplateFragment.groups.isEmpty() && !shown(f.unknownErrorContainer));
    }

    @Test
    public void serverDownShowsErrorPanelAndRefreshLoads() throws Exception {
        TestServer.stop();
        TemplateFragment f = home().templateFragment;
        await(() -> shown(f.unknownErrorContainer));
        assertTrue(!shown(f.noInternetContainer));

        TestServer.start();
        f.refreshOnErrorButton.performClick();
        assertTrue(!shown(f.unknownErrorContainer));
        firstPage(f);
    }

    @Test
    public void notConnectedShowsNoInternetPanelAndRefreshLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        TestServer.stop();
        TemplateFragment f = home().templateFragment;
        assertTrue(shown(f.noInternetContainer));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown(f.noInternetContainer) && !shown(f.unknownErrorContainer));

        shadowOf(cm).setActiveNetworkInfo(network);
        TestServer.start();
        f.refreshButton.performClick();
        assertTrue(!shown(f.noInternetContainer));
        firstPage(f);
    }

    @Test
    public void toCamelCaseNamesTheTileClass() {
        assertEquals("Tile4", BgUtils.toCamelCase("tile_4"));
        assertEquals("FadeIn", BgUtils.toCamelCase("fade_in"));
    }
}
