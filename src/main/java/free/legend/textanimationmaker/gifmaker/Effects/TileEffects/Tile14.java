/*
 * Configures one animation preset on top of Tile. init first selects the tile14 raw resource, then
 * registers the default text YOUR TITLE, the Montserrat Black font and a green path colour. _load
 * is called last, after every setting is in place.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile14 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;

    /**
     * Passes the three arguments to Tile and also keeps its own public references to them.
     */
    public Tile14(Context context, LottieAnimationView animationView, LinearLayout linearLayout){
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }
    public void init(){
        init(R.raw.tile14);
        addTextDelegateField("YOUR TITLE", "**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
