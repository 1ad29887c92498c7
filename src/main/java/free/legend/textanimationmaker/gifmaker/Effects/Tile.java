/*
 * Lets one Lottie view be edited in place. A template subclass first calls init with a raw
 * resource, which creates the TextDelegate. It then adds fields, colours and a font, and finally
 * calls _load to start looping playback. Each field's watcher writes into that shared
 * TextDelegate, keyed by the field's starting text, while its colour card hands the key path and
 * view to TextColorHost. changePathColor and changeFont act on the view directly and also record
 * what they set in pathColors and fontName/typeface, and editTexts collects every field for
 * callers of getEditTexts.
 */
package free.legend.textanimationmaker.gifmaker.Effects;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import app.template.model.EffectConfig;
import app.textstyle.TextColorHost;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the TileEffects classes. init(raw) sets the Lottie file; each text field edits one text
 * of the animation through a TextDelegate and has a colour control; changePathColor colours paths
 * and keeps the colour as a swatch; changeFont draws the texts in assets/fonts/name; _load plays.
 * The context must be the editor (MainActivity), whose text colour sheet the fields open.
 */
public class Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout container;
    public TextDelegate textDelegate;
    /**
     * Every field made by addField, in the order added; getEditTexts returns this same list, not a
     * copy.
     */
    public List<EditText> editTexts = new ArrayList<>();
    /** One swatch per changePathColor call: type is the colour, names the key path. */
    public List<EffectConfig> pathColors = new ArrayList<>();
    public String fontName;
    /**
     * Read by the font delegate each time Lottie asks for a font, so every font family gets the
     * typeface from the latest changeFont call.
     */
    public Typeface typeface;

    public Tile(Context context, LottieAnimationView animationView, LinearLayout container) {
        this.context = context;
        this.animationView = animationView;
        this.container = container;
    }

    public void init(int raw) {
        // The delegate is created only here, so init must come before any field: typing in a field
        // added earlier would call setText on a null textDelegate.
        textDelegate = new TextDelegate(animationView);
        animationView.setTextDelegate(textDelegate);
        animationView.setAnimation(raw);
    }

    public void addTextDelegateField(String text, String... keyPath) {
        addField(text, false, keyPath);
    }

    public void addTextDelegateField_multiline(String text, String... keyPath) {
        addField(text, true, keyPath);
    }

    public void addTextDelegateField(String text, boolean multiline) {
        addField(text, multiline);
    }

    // A field for text: typing replaces that text in the animation; its card opens the text colour
    // sheet for the key path, or without one for the layer named after the text.
    public void addField(final String text, boolean multiline, String... keyPath) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_effect_text_field, container, false);
        EditText editText = row.findViewById(R.id.effect_field_text);
        if (multiline) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            editText.setSingleLine(true);
        }
        // Set before the watcher is attached, so the starting text triggers no setText call.
        editText.setText(text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replacement is keyed by the field's starting text, not its last value: with
                // "YOUR TITLE", typing "HI" and then "HELLO" both replace "YOUR TITLE".
                textDelegate.setText(text, s.toString());
            }
        });
        String styleKey = keyPath.length > 0 ? TextUtils.join("/", keyPath) : text + "/**";
        CardView colorCard = row.findViewById(R.id.effect_field_color);
        // The cast fails with ClassCastException unless the context is a MainActivity.
        colorCard.setOnClickListener(new TextColorHost(keyPath.length > 0 ? new KeyPath(keyPath) : null,
                text, styleKey, animationView, colorCard, (MainActivity) context));
        container.addView(row);
        editTexts.add(editText);
    }

    public void changePathColor(int color, String... keyPath) {
        // Each call adds another callback and another swatch, so recolouring the same path twice
        // leaves two entries in pathColors.
        animationView.addValueCallback(new KeyPath(keyPath), LottieProperty.COLOR, new LottieValueCallback<>(color));
        pathColors.add(new EffectConfig(color, keyPath));
    }

    public void changeFont(String name) {
        fontName = name;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
        animationView.setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return typeface;
            }
        });
        animationView.invalidate();
    }

    public void _load() {
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }

    public List<EditText> getEditTexts() {
        return editTexts;
    }
}
