/*
 * Sets up tile52 with three text slots. The text calls run from "t3" down to "t1", followed by the
 * font, a green path colour and _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile52 extends Tile
{
    /**
     * Public copies of the constructor arguments, assigned after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile52(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile52);
        // Slot mapping: "MODERN" goes to t3, "&" to t2 and "CLEAN" to t1, so the call order is the
        // reverse of the slot numbers.
        addTextDelegateField("MODERN","t3","**");
        addTextDelegateField("&","t2","**");
        addTextDelegateField("CLEAN","t1","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
