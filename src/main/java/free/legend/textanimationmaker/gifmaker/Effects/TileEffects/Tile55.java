/*
 * Sets up tile55 with two text slots under "Title_03": "ANIMATION" in Text_03_01 and "INTRO MAKER"
 * in Text_03_02. It applies Montserrat Black and a green path colour, then calls _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile55 extends Tile
{
    /**
     * Public copies of the constructor arguments, set after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile55(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile55);
        // Each call names the group "Title_03", then the slot, then "**".
        addTextDelegateField("ANIMATION","Title_03","Text_03_01","**");
        addTextDelegateField("INTRO MAKER","Title_03","Text_03_02","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
