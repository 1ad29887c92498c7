/*
 * Holds a scale and an x/y position as floats, set together by the constructor and one at a time
 * by the setters.
 */
package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

public class EffectPosition {

    public float scale;

    public float positionX;

    public float positionY;

    /**
     * Arguments run scale, x, y; getX/setX and getY/setY read and write positionX and positionY.
     */
    public EffectPosition(float scale, float x, float y) {
        this.scale = scale;
        this.positionX = x;
        this.positionY = y;
    }

    public float getScale() {
        return scale;
    }

    public float getX() {
        return positionX;
    }

    public float getY() {
        return positionY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setX(float x) {
        this.positionX = x;
    }

    public void setY(float y) {
        this.positionY = y;
    }


}
