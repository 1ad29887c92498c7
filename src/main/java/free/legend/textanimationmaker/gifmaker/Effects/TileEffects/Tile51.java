/*
 * Sets up tile51 with two text slots: "RENDER" in "t1" and "FAST" in "t2". It then applies
 * Montserrat Black and a green path colour before _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile51 extends Tile
{
    /**
     * Constructor arguments kept as public fields, assigned after super(...) returns.
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile51(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile51);
        // Both text calls use the three-argument form, ending with "**".
        addTextDelegateField("RENDER","t1","**");
        addTextDelegateField("FAST","t2","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
