/*
 * Holds a dynamic background's name, its BgElementColor entries and a float transperency, exposed
 * through plain getters and setters.
 */
package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicBgMeta {

    public String name;

    /**
     * Starts empty rather than null, so it can be iterated before any setter runs;
     * setBgElementColors replaces it with the caller's list.
     */
    public List<BgElementColor> bgElementColors = new ArrayList<>();

    public float transperency=0;

    public List<BgElementColor> getBgElementColors() {
        return bgElementColors;
    }

    public String getName() {
        return name;
    }

    public float getTransperency() {
        return transperency;
    }

    public void setBgElementColors(List<BgElementColor> bgElementColors) {
        this.bgElementColors = bgElementColors;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransperency(float transperency) {
        this.transperency = transperency;
    }
}
