/*
 * Builds the tile30 preset with two text slots. It selects the tile30 raw resource, registers two
 * default strings, applies the Montserrat Black font and green paths, and calls _load only after
 * all of these are set.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile30 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;

    /**
     * Passes the arguments to Tile and keeps its own public references to them.
     */
    public Tile30(Context context, LottieAnimationView animationView, LinearLayout linearLayout){
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }
    public void init(){
        init(R.raw.tile30);
        // The two calls share the comp prefix and differ only in Text A versus Text B, so each
        // name gets its own default string.
        addTextDelegateField("LEGEND TEXT", "comp", "Text A", "**");
        addTextDelegateField("PRESENTS", "comp", "Text B", "**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
