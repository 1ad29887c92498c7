/*
 * Sets up one text animation tile. The constructor hands the context, the Lottie view and the
 * layout to Tile and keeps them in this class's own public fields. init() then configures the
 * tile5 animation through Tile's methods in a fixed order.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

/**
 * Tile for the tile5 animation: one text field, green paths, Montserrat-Black.
 */
public class Tile5 extends Tile
{
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile5(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        // The animation resource is chosen first. The default text, the font and green for the
        // "**" path pattern come after it, and _load() is called last.
        init(R.raw.tile5);
        addTextDelegateField("YOUR TITLE");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
