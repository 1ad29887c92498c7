/*
 * Robolectric tests that build HomeActivity against the local HTTPS server run by TestServer. Each
 * test creates the activity and runs the main looper until the template fragment's pager holds
 * cards. It then taps views and checks which panels show, which intents start and which draft
 * template the application keeps. setUp must start the server before home() is called, because the
 * fragment asks for the templates while the activity is being created. tearDown stops the server,
 * so a test that served other data through serveTemplates, or stopped the server, leaves nothing
 * behind for the next test.
 */
package free.legend.textanimationmaker.gifmaker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import app.template.fragment.TemplatePageFragment0;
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
    /**
     * The first card's preview URL; the tap test compares it with the newest source the media-info
     * provider recorded.
     */
    static final String PREVIEW = "https://templates.example/animation/previews/red.mp4";

    /**
     * Filled by the media-info provider, newest entry last, and read only through its last
     * element.
     */
    final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // MediaInfo(1000, 100) makes every clip 1000 ms long, prepared after 100 ms. After idling
        // 200 ms the preview is playing; 1100 ms more brings it to 1300 ms, which is past the 1000
        // ms end.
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

    /**
     * Polls the condition before each sleep, so a condition that already holds returns at once.
     * Otherwise it waits 50 ms and then idles the main looper, so that results posted back to the
     * main thread get run. It fails with "timed out" once 30 s of wall time have passed.
     */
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

    /**
     * setup() takes the activity through create, start and resume. Each call builds a new
     * activity.
     */
    HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Waits until the pager has an adapter and the first RecyclerView with the view_recycle id in
     * its hierarchy has laid out at least one card. That first match is returned as the first
     * page.
     */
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
        // The cards arrive from the server asynchronously, so the list is read only after
        // firstPage has waited for them.
        RecyclerView list = firstPage(f);

        assertEquals(4, f.viewPager.getAdapter().getCount());
        String[] names = {"GREETINGS", "LOVE", "BUSINESS", "PARTY"};
        for (int i = 0; i < 4; i++) assertEquals(names[i], ((TextView) f.tabLayout.getTabAt(i)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        TemplateAdapter1.CardViewHolder1 card = (TemplateAdapter1.CardViewHolder1) list.findViewHolderForAdapterPosition(0);
        assertEquals("SOLID", card.backgroundType.getText().toString());
        // The thumbnail loads after the card is bound, so it needs its own wait.
        await(() -> card.thumbnail.getDrawable() != null);
        // Once the cards are listed, none of the three status panels (loading, error, no internet)
        // may be visible.
        assertTrue(!shown(f.loadingContainer) && !shown(f.unknownErrorContainer) && !shown(f.noInternetContainer));
    }

    @Test
    public void cardTapPlaysPreviewThenUseOpensEditorWithTile() throws Exception {
        HomeActivity activity = home();
        TemplateFragment f = activity.templateFragment;
        RecyclerView list = firstPage(f);
        TemplateAdapter1.CardViewHolder1 card = (TemplateAdapter1.CardViewHolder1) list.findViewHolderForAdapterPosition(0);

        // The tap opens the bottom sheet and starts the preview. The loading container stays up
        // until the 100 ms preparation has finished.
        card.container.performClick();
        assertTrue(shown(f.bottomSheet) && shown(f.useButton) && shown(f.templateLoadingContainer));
        assertEquals(DataSource.toDataSource(activity, Uri.parse(PREVIEW)), played.get(played.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // At 200 ms the clip is prepared and playing, so both the loading and the replay
        // containers are hidden.
        assertTrue(!shown(f.templateLoadingContainer) && !shown(f.replayContainer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shown(f.replayContainer));

        // replay starts again from 0 and reaches the end once more
        f.replayAnimation.performClick();
        // Replay prepares the clip again (100 ms) and plays it from 0. The next 1100 ms carry it
        // past the 1000 ms end, which brings the replay container back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(!shown(f.replayContainer) && !shown(f.templateLoadingContainer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shown(f.replayContainer));

        f.useButton.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the card's tile as a KeyValueItem under "CompMeta". The chosen template,
        // id t01, is kept as the application's draft.
        assertEquals("Tile4", ((KeyValueItem) editor.getSerializableExtra("CompMeta")).value);
        assertEquals("t01", ((VideoMessengerApplication) activity.getApplication()).getDraftTemplate().getId());

        // back closes the sheet, then opens the start screen
        shadowOf(activity).clearNextStartedActivities();
        // The first back press only closes the sheet and starts nothing. This is why the
        // started-activity queue was cleared just before it.
        activity.onBackPressed();
        assertTrue(!shown(f.bottomSheet));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertEquals(TextStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textTabTileOpensEditorAndTabsKeepTheirFragments() throws Exception {
        HomeActivity activity = home();
        // Switching tabs hides the template fragment rather than removing it, which the last
        // assertions of this test depend on.
        activity.findViewById(R.id.home_tab_text).performClick();
        assertTrue(activity.textFragment.isVisible() && activity.templateFragment.isHidden());
        RecyclerView rows = activity.textFragment.getView().findViewById(R.id.rv_anim_picker);
        assertEquals(59, rows.getAdapter().getItemCount());
        // getIdentifier returns 0 for a missing resource, so this checks that raw resources tile1
        // to tile59 exist, one for each row.
        for (int i = 1; i <= 59; i++) assertTrue(activity.getResources().getIdentifier("tile" + i, "raw", activity.getPackageName()) != 0);
        await(() -> rows.getChildCount() > 0);
        LottieAnimationView tile = rows.getChildAt(0).findViewById(R.id.card_anim_picker_animation_view);
        // The Lottie composition loads asynchronously, and the tap is only made once it is set.
        await(() -> tile.getComposition() != null);

        tile.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Tile1", editor.getStringExtra("effectName"));
        assertEquals("Tile1", ((KeyValueItem) editor.getSerializableExtra("CompMeta")).value);

        TemplateFragment templates = activity.templateFragment;
        activity.findViewById(R.id.home_tab_template).performClick();
        // Finding the same instance under the "test 1" tag shows that the tab switch reused the
        // fragment instead of creating a new one.
        assertSame(templates, activity.getSupportFragmentManager().findFragmentByTag("test 1"));
        assertTrue(templates.isVisible() && activity.textFragment.isHidden());
    }

    // serves the template file of stubs/server, changed by edit
    static void serveTemplates(UnaryOperator<JSONObject> edit) throws Exception {
        // Builds a temporary folder with the <host>/<path> layout that TestServer.serve expects.
        // It copies the template.json from the repository's data, applies edit to the parsed copy
        // and serves that folder. serve stops the running server first.
        Path data = Files.createTempDirectory("templates");
        Path json = data.resolve("templates.example/animation/json/template.json");
        Files.createDirectories(json.getParent());
        String given = Files.readString(Paths.get("stubs/server/data/templates.example/animation/json/template.json"));
        Files.writeString(json, edit.apply(new JSONObject(given)).toString());
        TestServer.serve(data);
    }

    @Test
    public void newerSupportVersionShowsNoCollections() throws Exception {
        serveTemplates(json -> {
            try {
                // With supportVersionCode set to 38, this test expects no pager adapter and no
                // error panel, only the loading panel going away.
                return json.put("supportVersionCode", 38);
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        });

        TemplateFragment f = home().templateFragment;
        await(() -> !shown(f.loadingContainer));
        assertNull(f.viewPager.getAdapter());
        // groups is static, so it is shared with every test that ran before this one in the same
        // sandbox.
        assertTrue(TemplateFragment.groups.isEmpty() && !shown(f.unknownErrorContainer));
    }

    @Test
    public void collectionsOtherThanFourEachGetATab() throws Exception {
        // three collections: three tabs, no fourth group to read
        serveTemplates(json -> {
            // Removes the key in place and returns the same object. If "collections" were missing,
            // optJSONObject would give null and this line would throw.
            json.optJSONObject("collections").remove("Party");
            return json;
        });
        TemplateFragment three = home().templateFragment;
        firstPage(three);
        assertEquals(3, three.viewPager.getAdapter().getCount());

        // six: tabs 5 and 6 list the first collection once each, and their cards open the preview
        serveTemplates(json -> {
            try {
                JSONObject collections = json.getJSONObject("collections");
                // put returns the collections object itself, so Sale and Travel are added to it,
                // each holding the same value as Love. That gives six collections.
                return json.put("collections", collections.put("Sale", collections.get("Love")).put("Travel", collections.get("Love")));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        });
        HomeActivity activity = home();
        TemplateFragment f = activity.templateFragment;
        firstPage(f);
        // Selecting position 5 makes the pager create the pages next to it as well. Pages 4 and 5
        // then exist under FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tags.
        f.viewPager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        for (int page = 4; page < 6; page++) {
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
            assertEquals(3, ((TemplatePageFragment0) tab).adapter.getItemCount());
        }
        RecyclerView last = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":5").getView().findViewById(R.id.view_recycle);
        await(() -> last.getChildCount() > 0);
        ((TemplateAdapter1.CardViewHolder1) last.findViewHolderForAdapterPosition(0)).container.performClick();
        assertTrue(shown(f.bottomSheet));
        // A card on the sixth tab selects template t01, the same id as the first card on the first
        // tab.
        assertEquals("t01", f.selectedTemplate.getId());
    }

    // rotation: the pages come back from the saved state and list the cards again
    @Test
    public void recreatedHomeListsTheTemplatesAgain() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The controller keeps the new activity after recreate(), so the fragment is looked up
        // again by its tag rather than taken from the old activity's field.
        firstPage(controller.get().templateFragment);
        controller.recreate();
        firstPage((TemplateFragment) controller.get().getSupportFragmentManager().findFragmentByTag("test 1"));
    }

    @Test
    public void serverDownShowsErrorPanelAndRefreshLoads() throws Exception {
        // The server is stopped before the activity exists, so the first request fails. The
        // network is still reported as connected, so the unknown-error panel shows instead of the
        // no-internet panel.
        TestServer.stop();
        TemplateFragment f = home().templateFragment;
        await(() -> shown(f.unknownErrorContainer));
        assertTrue(!shown(f.noInternetContainer) && !shown(f.loadingContainer));

        TestServer.start();
        f.refreshOnErrorButton.performClick();
        // Refresh hides the error panel at once, before any reply arrives.
        assertTrue(!shown(f.unknownErrorContainer));
        firstPage(f);
    }

    @Test
    public void notConnectedShowsNoInternetPanelAndRefreshLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be put back before the refresh.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        TestServer.stop();
        TemplateFragment f = home().templateFragment;
        // With no active network the panel is already showing after setup(), without waiting.
        assertTrue(shown(f.noInternetContainer));
        // Ten rounds of 50 ms give background work about 500 ms to run, to check that the panel
        // does not turn into the error or loading panel.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown(f.noInternetContainer) && !shown(f.unknownErrorContainer) && !shown(f.loadingContainer));

        shadowOf(cm).setActiveNetworkInfo(network);
        TestServer.start();
        f.refreshButton.performClick();
        assertTrue(!shown(f.noInternetContainer));
        firstPage(f);
    }

    @Test
    public void toCamelCaseNamesTheTileClass() {
        // toCamelCase capitalizes each part separated by an underscore and joins the parts. The
        // result "Tile4" is the value the editor receives in CompMeta.
        assertEquals("Tile4", BgUtils.toCamelCase("tile_4"));
        assertEquals("FadeIn", BgUtils.toCamelCase("fade_in"));
    }
}
