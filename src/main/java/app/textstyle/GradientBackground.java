/*
 * Extends GradientDrawable, whose colours come from the constructor; setGradientColors only stores
 * an array in a field.
 */
package app.textstyle;

import android.graphics.drawable.GradientDrawable;

public class GradientBackground extends GradientDrawable
{
    public int[] gradientColors;

    public GradientBackground(Orientation orientation, int[] colors)
    {
        super(orientation, colors);
    }
        
    public void setGradientColors(int[] gradientColors)
    {
        this.gradientColors = gradientColors;
    }

    // intentionally does nothing
    public void setGradientAlpha(int alpha)
    {
    }
}
