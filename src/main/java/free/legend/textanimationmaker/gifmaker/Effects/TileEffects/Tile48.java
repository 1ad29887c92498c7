/*
 * Sets up the tile48 preset. It loads its raw animation and puts "DESIGN" in slot "t1" and "CLEAN"
 * in slot "t2". It applies the font and green path colour before the closing _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile48 extends Tile
{
    /**
     * References from the constructor, stored in public fields after super(...) has run.
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile48(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        // The resource is passed first; every later call in this method comes after it.
        init(R.raw.tile48);
        addTextDelegateField("DESIGN","t1","**");
        addTextDelegateField("CLEAN","t2","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
