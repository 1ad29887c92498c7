/*
 * Builds the tile40 preset. It selects the tile40 raw resource, sets the default text TRENDY
 * DESIGN, and applies the Montserrat Black font and green paths, with _load called last.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile40 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;

    /**
     * Passes the arguments to Tile and keeps its own public references to them.
     */
    public Tile40(Context context, LottieAnimationView animationView, LinearLayout linearLayout){
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }
    public void init(){
        init(R.raw.tile40);
        // The default text is followed by comp and Text 11-1 ahead of the "**" argument.
        addTextDelegateField("TRENDY DESIGN", "comp", "Text 11-1", "**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
