/*
 * Builds the tile20 preset. It selects the tile20 raw resource, sets the default text ELEGANT and
 * a green path colour, then calls _load last. It keeps the default font.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile20 extends Tile {
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;

    /**
     * Hands the arguments to Tile and keeps its own public copies of the three references.
     */
    public Tile20(Context context, LottieAnimationView animationView, LinearLayout linearLayout){
        super(context, animationView, linearLayout);
        this.context = context;
        this.animationView = animationView;
        this.linearLayout = linearLayout;
    }
    public void init(){
        init(R.raw.tile20);
        // This is the only preset shown that passes a boolean flag here instead of name strings.
        addTextDelegateField("ELEGANT", true);
        changePathColor(Color.GREEN, "**");
        _load();
    }
}
