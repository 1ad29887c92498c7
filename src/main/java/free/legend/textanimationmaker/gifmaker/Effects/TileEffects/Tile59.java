/*
 * Sets up tile59 with "IT IS NEVER" in its only text slot, "t2", which is set without any "t1"
 * call. It uses the Segoe Print font and a green path colour, and finishes with _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile59 extends Tile
{
    /**
     * Public copies of the constructor arguments, set after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile59(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile59);

        // Only slot "t2" is filled here; the three-argument form ends with "**".
        addTextDelegateField("IT IS NEVER","t2","**");
        changeFont("Segoe Print.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
