/*
 * Plain data holder for one template: public fields that Gson can fill straight from the server's
 * JSON, with getters and a few setters the editor uses to switch the background and the font.
 * bgType decides which of the background fields applies. The meta objects and the colour list are
 * created with the object, so callers can read and add to them without null checks. gradientColors
 * and effectPosition stay null until they are set.
 */
package free.legend.textanimationmaker.gifmaker.Template;

import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.DynamicBgMeta;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.EffectElementColor;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.EffectPosition;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.ImageBgMeta;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.VideoBgMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * One template as the template server lists it (the "template" object of each collection entry,
 * read with Gson) and as the editor keeps it: the effect, the background and its metas.
 * bgType: 1 dynamic, 2 video, 3 image, 4 solid colour, 5 gradient.
 */
public class Template {

    /** Set from the entry's "_id", outside the template object. */
    public String id;

    /** Path of the effect's JSON, its last segment names the tile, e.g. "animation/tile_4". */
    public String effectName;

    public int bgType;

    public String thumbnail;

    public String videoPreview;

    /** Solid background colour (type 4). */
    public int bgColor;

    /** Gradient background colours (type 5). */
    public int[] gradientColors;

    /** The metas start empty rather than null, also when the JSON leaves them out. */
    public ImageBgMeta imageBgMeta = new ImageBgMeta();

    public VideoBgMeta videoBgMeta = new VideoBgMeta();

    public DynamicBgMeta dynamicBgMeta = new DynamicBgMeta();

    public List<EffectElementColor> effectElementColors = new ArrayList<>();

    /**
     * Has no initializer, so it stays null when the JSON omits it.
     */
    public EffectPosition effectPosition;

    /** Font file name under assets/fonts. */
    public String font;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoPreview() {
        return videoPreview;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Stores the colour alone and leaves bgType unchanged.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Returns the stored array itself, so changing its entries changes the template.
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    /**
     * The meta getters return the held objects, so edits made through them, such as adding an
     * element colour, change this template directly.
     */
    public ImageBgMeta getImageBgMeta() {
        return imageBgMeta;
    }

    public VideoBgMeta getVideoBgMeta() {
        return videoBgMeta;
    }

    public DynamicBgMeta getDynamicBgMeta() {
        return dynamicBgMeta;
    }

    public List<EffectElementColor> getEffectElementColors() {
        return effectElementColors;
    }

    public EffectPosition getEffectPosition() {
        return effectPosition;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}
