/*
 * Binds the editor's shared colour sheet to one recolourable path. The constructor takes the
 * sheet, its picker and the live template from the editor. onClick installs this host's change and
 * touch listeners on the picker and then expands the sheet. Because the picker is shared, the host
 * clicked last receives every colour change. _saveTextColor records a colour among the template's
 * effect colours, keyed by "/"-joined path names, the form EffectFragment's applyTemplate replays.
 */
package app.textstyle;

import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.Template.Template;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.EffectElementColor;

/**
 * What the editor's text colour sheet recolours: a key path (or, when null, a layer with all its
 * children), the card that shows the colour, and the sheet. A click on the card opens the sheet
 * with its picker bound to this host.
 */
public class TextColorHost implements View.OnClickListener {
    public KeyPath keyPath;
    public String layerName;
    /** The path the colour goes to, names joined by "/"; the template keeps the colour under it. */
    public String styleKey;
    public LottieAnimationView animationView;
    public CardView colorCard;
    public BottomSheetBehavior panel;
    public ColorPickerView picker;
    public Template template;

    public TextColorHost(KeyPath keyPath, String layerName, String styleKey, LottieAnimationView animationView, CardView colorCard, MainActivity editor) {
        this.keyPath = keyPath;
        this.layerName = layerName;
        this.styleKey = styleKey;
        this.animationView = animationView;
        this.colorCard = colorCard;
        this.panel = editor.textColorBehavior;
        this.picker = editor.findViewById(R.id.textColorPickerView);
        this.template = editor.template;
    }

    @Override
    public void onClick(View v) {
        // Listeners go on before the sheet opens, so the very first change already reaches this
        // host and not the previous one.
        picker.setOnColorChangedListener(new ColorChangeListener(this));
        picker.setOnTouchListener(new TouchDismissListener(this));
        panel.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // keeps the latest colour of styleKey's path among the template's effect colours
    public void _saveTextColor(String styleKey, String layerName, int color) {
        // Scans every entry and keeps the last match; for example, styleKey "Text/Fill" matches
        // the path names {"Text", "Fill"}.
        EffectElementColor saved = null;
        for (EffectElementColor elementColor : template.getEffectElementColors()) {
            if (styleKey.equals(TextUtils.join("/", elementColor.getPathNames()))) saved = elementColor;
        }
        // With no match, it adds an entry whose path names are styleKey split on "/", so the next
        // call for the same key finds it instead of adding a duplicate.
        if (saved == null) {
            saved = new EffectElementColor();
            saved.setPathNames(styleKey.split("/"));
            template.getEffectElementColors().add(saved);
        }
        saved.setValue(color);
    }
}
