/*
 * Builds the tile45 preset. It picks the raw animation and puts "MOTION GRAPHICS" in the slot
 * addressed by "comp", "Text 18-1" and "**". It then applies Montserrat Black and a green path
 * colour before _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile45 extends Tile
{
    /**
     * Hold the constructor's arguments as public fields of this subclass, assigned after
     * super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile45(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile45);
        addTextDelegateField("MOTION GRAPHICS","comp","Text 18-1","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        // Last step of init(), called only after the text, font and colour calls.
        _load();
    }
}
