/*
 * Builds the tile4 preset. It selects the tile4 raw resource, sets the default text THANK YOU and
 * colours two named path groups, then applies the font. _load still runs last, after all settings
 * are in place.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

import java.util.HashMap;

public class Tile4 extends Tile {


    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public void init() {
        init(R.raw.tile4);
        new HashMap<>();
        addTextDelegateField("THANK YOU");
        // Two colour calls target different names: paths under pur turn green, while paths under
        // whi turn white.
        changePathColor(Color.GREEN, "pur", "**");
        changePathColor(Color.WHITE, "whi", "**");
        // Here the font is set after the colours rather than before them, but it is still set
        // before _load.
        changeFont("Montserrat-Black.ttf");
        _load();
    }

    /**
     * Passes the arguments to Tile and keeps its own public references to them.
     */
    public Tile4(Context context, LottieAnimationView animationView, LinearLayout linearLayout){
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;

    }

}
