package d.a.b.a.listeners;

import android.util.Log;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterAnimationPicker;

/**
 * Binds to one picker row and, once its composition has loaded, moves that row's animation view to
 * the last frame.
 */
public class AnimationPreviewListener implements c.a.a.j {
    public final AdapterAnimationPicker.AnimationViewHolder holder;

    public AnimationPreviewListener(AdapterAnimationPicker animationPicker, AdapterAnimationPicker.AnimationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompositionLoaded(c.a.a.d_2 composition) {
        // jump to the last frame once the composition is available
        int mf = (int) holder.animationView.getMaxFrame();
        Log.i("AdapterAnimationPicker", "onBindViewHolder: " + mf);
        // getMaxFrame is a float and the cast truncates it, so a max of 89.6 sets frame 89.
        holder.animationView.setFrame(mf);

        holder.animationView.f();

    }
}
