/*
 * Prepares the tile47 preset with two text slots, each named by one slot name and "**", with no
 * "comp" argument. It sets Montserrat Black and a green path colour before _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile47 extends Tile
{
    /**
     * Public copies of the constructor arguments, assigned once super(...) returns.
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile47(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile47);
        // Three-argument form: sample text, slot name, "**". Here "CONTROL" goes to "t1" and
        // "COLOR" to "t2".
        addTextDelegateField("CONTROL","t1","**");
        addTextDelegateField("COLOR","t2","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
