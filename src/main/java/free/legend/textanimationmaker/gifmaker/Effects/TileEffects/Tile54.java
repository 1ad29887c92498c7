/*
 * Builds tile54, whose three text slots all sit under "Title_02" as Text_02_01, Text_02_02 and
 * Text_02_03. It then sets the font and a green path colour before _load().
 */
package free.legend.textanimationmaker.gifmaker.Effects.TileEffects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Tile;
import free.legend.textanimationmaker.gifmaker.R;

public class Tile54 extends Tile
{
    /**
     * Public copies of the constructor arguments, assigned after super(...) returns.
     */
    public Context context;
    public LottieAnimationView animationView;
    public LinearLayout linearLayout;
    public Tile54(Context context, LottieAnimationView animationView, LinearLayout linearLayout) {
        super(context, animationView, linearLayout);
        this.context=context;
        this.animationView=animationView;
        this.linearLayout=linearLayout;
    }
    public void init()
    {
        init(R.raw.tile54);
        // Four-argument form: text, "Title_02", slot name, "**". The last slot's sample, "LEGEND
        // ANIMATED TEXT", is the longest string here.
        addTextDelegateField("WE ARE","Title_02","Text_02_01","**");
        addTextDelegateField("CREATIVE","Title_02","Text_02_02","**");
        addTextDelegateField("LEGEND ANIMATED TEXT","Title_02","Text_02_03","**");
        changeFont("Montserrat-Black.ttf");
        changePathColor(Color.GREEN,"**");
        _load();
    }
}
