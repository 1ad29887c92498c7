/*
 * Subclasses drive one Lottie animation. Once meta and colorPickers are assigned, _load replays
 * meta's recorded element colours onto their key paths, offers each one as an entry in
 * colorPickers, and starts an endless loop. changeColor applies a new colour to one offered path
 * and writes it back to both the entry and the matching meta records, so the template holds the
 * colours on screen.
 */
package free.legend.textanimationmaker.gifmaker.Effects;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import app.template.model.EffectConfig;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.BgElementColor;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.DynamicBgMeta;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the animated backgrounds (Effects.backgrounds). init(raw) sets the Lottie file;
 * removeColorPickers drops the element colours offered before; _load colours the elements that
 * meta records and offers each for change (colorPickers), then plays.
 */
public class Bg {
    public LottieAnimationView animationView;
    /** The template's record of this background; its element colours are kept up to date. */
    public DynamicBgMeta meta;
    /** One entry per recolourable element: type is the colour, names the key path. */
    public List<EffectConfig> colorPickers;

    public Bg(Context context, LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    public void init(int raw) {
        animationView.setAnimation(raw);
    }

    public void removeColorPickers() {
        colorPickers.clear();
    }

    public void _load() {
        // Needs meta and colorPickers set beforehand; if either is null, this throws.
        for (BgElementColor element : meta.getBgElementColors()) {
            colorPath(element.getValue(), element.getPathNames());
            // changeColor later finds the meta record again by comparing these path names with
            // Arrays.equals.
            colorPickers.add(new EffectConfig(element.getValue(), element.getPathNames()));
        }
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }

    // gives an offered element a new colour and records it in meta
    public void changeColor(EffectConfig picker, int color) {
        colorPath(color, picker.names);
        picker.type = color;
        for (BgElementColor element : meta.getBgElementColors()) {
            // Compares the names by content, so every record with the same path gets the colour;
            // if none matches, meta is unchanged but the preview and the entry still change.
            if (Arrays.equals(element.getPathNames(), picker.names)) {
                element.setValue(color);
            }
        }
    }

    public void colorPath(int color, String... keyPath) {
        // The names form a Lottie KeyPath, which may include "*" or "**" wildcards, and the colour
        // becomes a fixed value for the COLOR property of every matching element.
        animationView.addValueCallback(new KeyPath(keyPath), LottieProperty.COLOR, new LottieValueCallback<>(color));
    }
}
