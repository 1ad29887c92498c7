/*
 * Configures tile7. It loads the raw animation, sets the view to CENTER_CROP scaling, fills two
 * text slots, applies a green path colour and Montserrat Black, and calls _load() last.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile7 extends Tile
{
    /**
     * Constructor arguments kept as public fields; init() reads animationView from here, and it is
     * the same object passed to super(...).
     */
    public Context context;
public LottieAnimationView animationView;
public LinearLayout linearLayout;
    public Tile7(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile7);

        // CENTER_CROP scales the animation uniformly until it fills the view in both directions
        // and crops whatever overflows.
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses the two-string and one-string forms of the text call, without the "**" argument the
        // other tiles pass.
        addTextDelegateField("CONTROLLERS","CONTROLLERS 2");
        addTextDelegateField("COLOR,SIZE,POSITION");
        // Colour is set before the font here, the reverse of the order in the other tiles.
        changePathColor(Color.GREEN,"**");
        changeFont("Montserrat-Black.ttf");
        _load();
    }
}
