/*
 * Sets up tile57 with three text slots in two forms. "LEGEND" uses the three-argument form for
 * "t2"; the other two strings go to "t4" and "t5" under "S1". It then sets the font and a green
 * path colour before _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile57 extends Tile
{
    /**
     * Public copies of the constructor arguments, set after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile57(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile57);
        addTextDelegateField("LEGEND","t2","**");
        // Four-argument form with "S1" before the slot name; the plain "t2" call above has no
        // group argument.
        addTextDelegateField("INTRO MAKER","S1","t4","**");
        addTextDelegateField("ANIMATED TEXT","S1","t5","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
