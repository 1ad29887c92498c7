/*
 * Configures tile58 with one multiline text slot "t2" holding "LEGEND". It uses the Segoe Print
 * font instead of Montserrat Black, adds a green path colour and ends with _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile58 extends Tile
{
    /**
     * Public copies of the constructor arguments, assigned after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile58(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile58);
        addTextDelegateField_multiline("LEGEND","t2","**");
        // Font file name is given with its ".ttf" extension, the same form as the other tiles'
        // font calls.
        changeFont("Segoe Print.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
