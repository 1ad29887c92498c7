/*
 * Lottie load callback for a picker row. When the composition is ready, it moves the row's
 * animation view to its last frame and starts playback. The constructor does not keep its adapter
 * argument, only the view holder.
 */
package d.a.b.a.listeners;

import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterAnimationPicker;

public class AnimationPreviewListener implements LottieOnCompositionLoadedListener {
    public final AdapterAnimationPicker.AnimationViewHolder holder;

    public AnimationPreviewListener(AdapterAnimationPicker animationPicker, AdapterAnimationPicker.AnimationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        // jump to the last frame once the composition is available
        int mf = (int) holder.animationView.getMaxFrame();
        Log.i("AdapterAnimationPicker", "onBindViewHolder: " + mf);
        holder.animationView.setFrame(mf);

        holder.animationView.playAnimation();

    }
}
