/*
 * Configures the tile50 preset with "LEGEND ANIMATION" in its one text slot "t1". It sets
 * Montserrat Black and a green path colour, then calls _load() last.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile50 extends Tile
{
    /**
     * Public copies of the three constructor arguments, assigned after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile50(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile50);
        // One string, space included, fills the only slot this preset sets.
        addTextDelegateField("LEGEND ANIMATION","t1","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
