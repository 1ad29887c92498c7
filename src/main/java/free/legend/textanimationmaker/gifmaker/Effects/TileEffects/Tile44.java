/*
 * Sets up the tile44 preset with one text slot, the Montserrat Black font and a green path colour.
 * _load() runs once every other setting call has been made.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile44 extends Tile
{
    /**
     * Public copies of the constructor arguments, set after super(...) has run.
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile44(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        // The order is fixed here: the raw resource goes first and _load() last, with the text,
        // font and colour calls between them.
        init(R.raw.tile44);
        addTextDelegateField("LEGEND","comp","Text 17-1","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
