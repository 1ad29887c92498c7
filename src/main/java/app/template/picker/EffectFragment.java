/*
 * Sets up the effect tab once its view exists. It builds an EffectLoader for the effect named by
 * the intent's CompMeta value, then loads and initialises it into the activity's animationView and
 * keeps its Tile and text fields. When no "effectName" extra is present, it then replays the draft
 * template. Next it binds a swatch list over tile.pathColors, whose clicks open the shared colour
 * sheet through TextColorHost, and fills the typeface sheet from assets/fonts. A failed load
 * returns early, so tile stays null and neither list is bound.
 */
package app.template.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.model.KeyPath;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;

import app.template.model.EffectConfig;
import app.template.model.KeyValueItem;
import app.textstyle.EffectLoader;
import app.textstyle.TextColorHost;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterColors;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterTypefaces;
import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.Template.Template;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.EffectElementColor;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.EffectPosition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor's Effect tab. Loads the effect the intent's "CompMeta" names into the preview, with
 * its text fields in this tab, its path colours as swatches and the typeface sheet's list. Opened
 * from a template (no "effectName" extra), it also applies the draft template's effect metas.
 */
public class EffectFragment extends Fragment {
    public MainActivity mainActivity;
    public LinearLayout fieldsContainer;
    public RecyclerView colorsRecycler;
    public EffectLoader effectLoader;
    public Tile tile;
    /**
     * Starts empty and is replaced by the loader's list only once the effect has loaded.
     */
    public List<EditText> editTexts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; all wiring waits for onViewCreated, when the view's children can be
        // found.
        return inflater.inflate(R.layout.fragment_effect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) requireActivity();
        fieldsContainer = view.findViewById(R.id.effect_fields_container);
        colorsRecycler = view.findViewById(R.id.effect_colors_recycler);
        // The intent must carry a KeyValueItem under "CompMeta"; its value field is the effect
        // name passed to the loader.
        KeyValueItem compMeta = (KeyValueItem) mainActivity.getIntent().getSerializableExtra("CompMeta");
        String effectName = compMeta.value;
        effectLoader = new EffectLoader(mainActivity, effectName, mainActivity.animationView, fieldsContainer);
        // loadEffect and then initEffect, in that order. Both sit inside the try, so any exception
        // from either ends up in the toast.
        try {
            effectLoader.loadEffect();
            effectLoader.initEffect();
            editTexts = effectLoader.getEditTexts();
        } catch (Exception e) {
            // an unknown name or a broken effect: the tab stays empty, the rest of the editor works
            Toast.makeText(mainActivity, getString(R.string.effect_not_found, effectName), Toast.LENGTH_LONG).show();
            return;
        }
        // The loaded instance must be a Tile; applyTemplate, the swatches and the font list all
        // work through it.
        tile = (Tile) effectLoader.effectInstance;
        // Runs after tile is assigned, since applyTemplate recolours and refonts through tile.
        if (mainActivity.getIntent().getStringExtra("effectName") == null) {
            applyTemplate(mainActivity.app.getDraftTemplate());
        }

        AdapterColors adapterColors = new AdapterColors(tile.pathColors);
        adapterColors.listener = new AdapterColors.ColorAccentInterface() {
            @Override
            public void colorPicked(EffectConfig color, MaterialCardView card) {
                // The key path uses all of names. names[0] is the layer name and the "/"-joined
                // names form the style key; for example, {"Text", "Fill"} gives "Text/Fill", the
                // form _saveTextColor matches on.
                new TextColorHost(new KeyPath(color.names), color.names[0], TextUtils.join("/", color.names),
                        mainActivity.animationView, card, mainActivity).onClick(card);
            }
        };
        colorsRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        colorsRecycler.setAdapter(adapterColors);

        List<String> fonts = new ArrayList<>();
        // A fonts folder that cannot be listed leaves the list empty instead of failing the tab.
        try {
            fonts.addAll(Arrays.asList(mainActivity.getAssets().list("fonts")));
        } catch (IOException ignored) {
        }
        AdapterTypefaces adapterTypefaces = new AdapterTypefaces(fonts);
        adapterTypefaces.listener = new AdapterTypefaces.AdapterTypefacesInter() {
            @Override
            public void onClicked(String fontName) {
                // Changes the preview font and records it on the template, where applyTemplate
                // reads it back.
                tile.changeFont(fontName);
                mainActivity.template.setFont(fontName);
            }
        };
        // The typeface list sits in the activity's sheet, so it is looked up on the activity.
        RecyclerView typefaceList = mainActivity.findViewById(R.id.typeface_recycler);
        typefaceList.setLayoutManager(new LinearLayoutManager(mainActivity));
        typefaceList.setAdapter(adapterTypefaces);
        view.findViewById(R.id.effect_font_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.typefaceBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    // the template's font, path colours and the effect's scale and offset
    public void applyTemplate(Template template) {
        // A null font keeps the effect's own typeface.
        if (template.getFont() != null) tile.changeFont(template.getFont());
        // Each saved colour is replayed through the tile onto the path names it was recorded
        // under.
        for (EffectElementColor elementColor : template.getEffectElementColors()) {
            tile.changePathColor(elementColor.getValue(), elementColor.getPathNames());
        }
        EffectPosition position = template.getEffectPosition();
        // Without a saved position the preview keeps its scale and offset; one scale value sets
        // both axes.
        if (position != null) {
            mainActivity.animationView.setScaleX(position.getScale());
            mainActivity.animationView.setScaleY(position.getScale());
            mainActivity.animationView.setTranslationX(position.getX());
            mainActivity.animationView.setTranslationY(position.getY());
        }
    }
}
