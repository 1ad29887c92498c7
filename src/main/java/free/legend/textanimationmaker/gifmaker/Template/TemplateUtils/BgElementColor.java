package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

/**
 * One recoloured element of a dynamic background: its path names and the colour.
 */
public class BgElementColor {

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
