/*
 * Sets up the tile42 animation preset. init() loads the raw resource tile42 and fills two text
 * slots with sample strings. It then sets the Montserrat Black font and a green path colour, and
 * calls _load() as its last step.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile42 extends Tile
{
    /**
     * Public copies of the three constructor arguments, assigned only after the Tile constructor
     * has returned.
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile42(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile42);
        // Each text call passes the sample string, then "comp", a slot name and "**". The two
        // calls differ only in the "Text 14-n" slot name.
        addTextDelegateField("SMOOTH ANIMATIONS","comp","Text 14-1","**");
        addTextDelegateField("WITH LEGEND","comp","Text 14-2","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
