/*
 * Configures tile56 with one multiline text slot and the Montserrat Black font. Of the tiles
 * shown, it is the only one with no path colour call, which is why Color is not imported.
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile56 extends Tile
{
    /**
     * Public copies of the constructor arguments, assigned after super(...).
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile56(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile56);
        // The _multiline variant is used for slot "t2" here, instead of the plain text call.
        addTextDelegateField_multiline("LEGEND","t2","**");
        changeFont("Montserrat-Black.ttf");
        _load();
    }
}
