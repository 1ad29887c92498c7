/*
 * Opens MainActivity, the editor, on a named tile effect and checks the effect tab: its loaded
 * animation and text fields, colour swatches, the typeface and text colour sheets, the sheet
 * cancel buttons and the back-button exit flow. Every test calls open first, which builds the
 * editor and polls until the effect has loaded off the main thread. The tests then read the
 * activity and effect fields that open sets. The idle and expand helpers advance the main looper
 * so sheet animations settle before states are read.
 */
package free.legend.textanimationmaker.gifmaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.template.model.KeyValueItem;
import app.template.picker.EffectFragment;
import d.a.b.a.listeners.TabsPagerAdapter;
import free.legend.intromaker.introtext.TextStartActivity;
import free.legend.textanimationmaker.gifmaker.Effects.BgUtils;
import free.legend.textanimationmaker.gifmaker.Effects.TileEffects.Tile4;
import free.legend.textanimationmaker.gifmaker.Template.Template;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.EffectElementColor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's effect tab, text colour and typeface sheets, and leaving the editor (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class EditorEffectTest {

    /**
     * Set by open and shared by each test's later steps.
     */
    MainActivity activity;
    EffectFragment effect;

    // opens the editor as the text list does (with effectName) or as the template Use button does
    void open(String tile, boolean fromList) throws Exception {
        KeyValueItem compMeta = new KeyValueItem();
        // The CompMeta value always names the tile. The two entry paths differ only in whether the
        // effectName extra is sent.
        compMeta.value = tile;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CompMeta", compMeta);
        if (fromList) intent.putExtra("effectName", tile);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The effect tab is fragment 0 in the pager adapter's list.
        effect = (EffectFragment) ((TabsPagerAdapter) activity.viewPager.getAdapter()).fragments.get(0);
        // Makes at most 400 polls of 50 ms real sleep plus 50 ms of looper time, about 20 seconds
        // of wall time. It waits while the loader is still null, or while a tile exists but its
        // composition hasn't reached the animation view. For an unknown name the tile stays null,
        // so the wait ends once the loader exists. The sleep lets worker threads run, and idleFor
        // delivers what they post back to the main looper.
        for (int i = 0; i < 400 && (effect.effectLoader == null || effect.tile != null && activity.animationView.getComposition() == null); i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A second of looper time lets the sheet's settle animation finish, so getState reports the
     * final state.
     */
    void expand(BottomSheetBehavior sheet) {
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        idle(1000);
    }

    @Test
    public void tileFromListShowsFieldsThatEditItsText() throws Exception {
        // Tile47 has two text fields, and the first shows "CONTROL". Editing the second field
        // changes only the "COLOR" text in the tile's delegate, so each field writes to its own
        // key.
        open("Tile47", true);
        assertNotNull(activity.animationView.getComposition());
        assertEquals(2, effect.fieldsContainer.getChildCount());
        assertEquals("CONTROL", effect.editTexts.get(0).getText().toString());
        effect.editTexts.get(1).setText("HUE");
        assertEquals("HUE", effect.tile.textDelegate.getTextInternal("COLOR"));
        assertEquals("CONTROL", effect.tile.textDelegate.getTextInternal("CONTROL"));
    }

    @Test
    public void templateEffectGetsTheDraftsFontColoursAndBackground() throws Exception {
        // The draft is stored in the Application before the editor opens without effectName. The
        // effect must then be a Tile4 that takes the draft's font, and it shows three swatches.
        // The draft's magenta and its path names become the third path colour.
        Template draft = new Template();
        draft.setEffectName("animation/tile_4");
        draft.setFont("Segoe Print.ttf");
        EffectElementColor purple = new EffectElementColor();
        purple.setPathNames(new String[]{"pur", "**"});
        purple.setValue(Color.MAGENTA);
        draft.getEffectElementColors().add(purple);
        draft.setBgType(1);
        draft.getDynamicBgMeta().setName("bg_9");
        ((VideoMessengerApplication) RuntimeEnvironment.getApplication()).setDraftTemplate(draft);
        open(BgUtils.toCamelCase("tile_4"), false);
        assertTrue(effect.tile instanceof Tile4);
        assertEquals("Segoe Print.ttf", effect.tile.fontName);
        RecyclerView swatches = effect.colorsRecycler;
        assertEquals(3, swatches.getAdapter().getItemCount());
        assertEquals(Color.MAGENTA, effect.tile.pathColors.get(2).type);
        assertEquals(Arrays.asList("pur", "**"), Arrays.asList(effect.tile.pathColors.get(2).names));
        // and the template's animated background
        assertEquals(1, activity.template.getBgType());
        assertEquals("Bg9", activity.template.getDynamicBgMeta().getName());
        assertEquals(View.VISIBLE, activity.bgAnimationView.getVisibility());
        // a swatch opens the colour sheet for its paths
        swatches.getChildAt(1).performClick();
        ((ColorPickerView) activity.findViewById(R.id.textColorPickerView)).setColor(Color.CYAN, true);
        // Swatch 1 with cyan saves an element colour for that swatch's paths ("whi", "**") as
        // entry 0 of the editor's template.
        EffectElementColor saved = activity.template.getEffectElementColors().get(0);
        assertEquals(Arrays.asList("whi", "**"), Arrays.asList(saved.getPathNames()));
        assertEquals(Color.CYAN, saved.getValue());
    }

    @Test
    public void typefaceSheetChangesTheFont() throws Exception {
        // Opened from the list, Tile4 starts with Montserrat-Black. The font button expands the
        // typeface sheet with two fonts, and tapping the second card updates both the tile's font
        // and the template's font.
        open("Tile4", true);
        assertEquals("Montserrat-Black.ttf", effect.tile.fontName);
        effect.getView().findViewById(R.id.effect_font_button).performClick();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.typefaceBehavior.getState());
        RecyclerView fonts = activity.findViewById(R.id.typeface_recycler);
        assertEquals(2, fonts.getAdapter().getItemCount());
        fonts.getChildAt(1).findViewById(R.id.card_typeface_card_view).performClick();
        assertEquals("Segoe Print.ttf", effect.tile.fontName);
        assertEquals("Segoe Print.ttf", activity.template.getFont());
    }

    @Test
    public void textColourSheetRecoloursAndSavesTheText() throws Exception {
        open("Tile47", true);
        // The colour card of field 1 opens the text colour sheet for that field.
        CardView card = effect.fieldsContainer.getChildAt(1).findViewById(R.id.effect_field_color);
        card.performClick();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.textColorBehavior.getState());
        ColorPickerView picker = activity.findViewById(R.id.textColorPickerView);
        // Both events use the same down time and event time. The ACTION_DOWN at (10,10) lands in
        // the picker, and the one at (1,1) lands in the sheet header.
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // while the picker is touched the sheet can't be dragged away; the header's touch allows it again
        assertFalse(activity.textColorBehavior.isHideable());
        activity.textSheetHeader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.textColorBehavior.isHideable());
        // Red recolours the card and saves an entry for paths ("t2", "**"). Blue then updates that
        // same entry object, so the list still holds one entry for those paths.
        picker.setColor(Color.RED, true);
        assertEquals(Color.RED, card.getCardBackgroundColor().getDefaultColor());
        EffectElementColor saved = activity.template.getEffectElementColors().get(0);
        assertEquals(Arrays.asList("t2", "**"), Arrays.asList(saved.getPathNames()));
        assertEquals(Color.RED, saved.getValue());
        picker.setColor(Color.BLUE, true);
        assertEquals(1, activity.template.getEffectElementColors().size());
        assertEquals(Color.BLUE, saved.getValue());
    }

    @Test
    public void unknownEffectIsReportedAndTheEditorStaysUsable() throws Exception {
        // An unknown tile must produce the toast and leave no tile and no fields. Both tabs must
        // still exist, and back must still show the exit dialog.
        open("Tile99", true);
        assertEquals("Effect Tile99 could not be loaded", ShadowToast.getTextOfLatestToast());
        assertNull(effect.tile);
        assertEquals(0, effect.fieldsContainer.getChildCount());
        assertEquals(2, activity.tabLayout.getTabCount());
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelButtonsHideTheirSheets() throws Exception {
        open("Tile4", true);
        // Behaviours and cancel views are paired by index, so both arrays must keep the same
        // order. Each sheet is expanded, cancelled and given a second to settle, and must end up
        // hidden.
        BottomSheetBehavior[] sheets = {activity.mainSheetBehavior, activity.gradientBehavior, activity.typefaceBehavior,
                activity.videoPickerBehavior, activity.dynamicColorBehavior, activity.textColorBehavior, activity.imagePickerBehavior};
        View[] cancels = {activity.mainCancelButton, activity.gradientCancelButton, activity.typefaceCancel,
                activity.videoPickerCancel, activity.dynamicColorCancel, activity.textCancel, activity.imagePickerCancel};
        for (int i = 0; i < sheets.length; i++) {
            expand(sheets[i]);
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheets[i].getState());
            cancels[i].performClick();
            idle(1000);
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheets[i].getState());
        }
    }

    @Test
    public void backClosesSheetsThenAsksThenLeaves() throws Exception {
        open("Tile4", true);
        VideoMessengerApplication app = (VideoMessengerApplication) activity.getApplication();
        Template selected = app.getSelectedTemplate();
        // Two sheets are expanded, and one back press must hide both of them without showing any
        // dialog.
        expand(activity.typefaceBehavior);
        expand(activity.textColorBehavior);
        activity.onBackPressed();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.typefaceBehavior.getState());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.textColorBehavior.getState());
        // A null latest dialog proves no dialog was shown, because Robolectric clears it between
        // tests.
        assertNull(ShadowDialog.getLatestDialog());

        // The second back shows the exit dialog, and no only dismisses it. Yes starts the start
        // screen, replaces the selected template with a different object and leaves a draft
        // template behind.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no_exit).performClick();
        assertFalse(exit.isShowing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_exit).performClick();
        assertEquals(TextStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotSame(selected, app.getSelectedTemplate());
        assertNotNull(app.getDraftTemplate());

        // after a render back is plain back
        activity.isRendered = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
