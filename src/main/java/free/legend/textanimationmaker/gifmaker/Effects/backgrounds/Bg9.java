/*
 * Background effect whose init passes the raw resource bg9 to the inherited init, then calls
 * removeColorPickers and _load, in that order.
 */
package free.legend.textanimationmaker.gifmaker.Effects.backgrounds;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import free.legend.textanimationmaker.gifmaker.Effects.Bg;
import free.legend.textanimationmaker.gifmaker.R;

public class Bg9 extends Bg {
    public Bg9(Context context, LottieAnimationView animationView) {
        super(context, animationView);
    }

    public void init() {
        init(R.raw.bg9);
        removeColorPickers();
        this._load();
    }
}
