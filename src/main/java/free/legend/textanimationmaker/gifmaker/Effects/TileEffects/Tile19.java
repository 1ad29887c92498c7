/*
 * Builds the tile19 preset. The raw resource is chosen first, then the default text CLEAN DESIGN
 * and a green path colour, and _load runs last. Unlike most presets here, no font is changed.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile19 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;

    /**
     * Passes the three arguments to Tile and also keeps public references to them in this class's
     * own fields.
     */
    public Tile19(Context context, LottieAnimationView animationView, LinearLayout linearLayout){
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }
    public void init(){
        init(R.raw.tile19);
        // The default text is followed by the extra name Text A ahead of the "**" argument.
        addTextDelegateField("CLEAN DESIGN", "Text A", "**");
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
