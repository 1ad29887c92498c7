/*
 * Builds the tile33 preset. It selects the tile33 raw resource, sets the default text LEGEND,
 * applies the Montserrat Black font and two path colours, then calls _load last.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile33 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;

    /**
     * Passes the arguments to Tile and keeps its own public references to them.
     */
    public Tile33(Context context, LottieAnimationView animationView, LinearLayout linearLayout){
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }
    public void init(){
        init(R.raw.tile33);
        // The text call names g2 under comp, the same group that is coloured white below.
        addTextDelegateField("LEGEND", "comp", "g2", "Text 01-1", "**");
        changeFont("Montserrat-Black.ttf");
        // The colour is split by group: paths under comp then g1 turn green, while those under
        // comp then g2 turn white.
        changePathColor(Color.GREEN, "comp", "g1", "**");
        changePathColor(Color.WHITE, "comp", "g2", "**");
        _load();
    }
}
