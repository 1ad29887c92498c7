/*
 * Pairs an array of path names with one int value, held in public fields that the getters and
 * setters read and overwrite directly.
 */
package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

public class EffectElementColor {

    public String[] pathNames;


    public int value;


    public String[] getPathNames() {
        return pathNames;


    }

    public int getValue() {
        return value;
    }

    public void setPathNames(String[] pathNames) {
        this.pathNames = pathNames;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
