/*
 * Configures tile53 with "MODERN TITLES" in slot "t1" and "FREE" in slot "t2". It then sets
 * Montserrat Black and a green path colour, and calls _load() at the end.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile53 extends Tile
{
    /**
     * Public copies of the constructor arguments, set after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile53(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile53);
        // Three-argument text calls: sample text, slot name, then "**".
        addTextDelegateField("MODERN TITLES","t1","**");
        addTextDelegateField("FREE","t2","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
