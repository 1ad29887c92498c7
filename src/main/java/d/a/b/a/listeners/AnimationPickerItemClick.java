/*
 * Click handler for one row of the animation picker. It keeps the row position, item and view
 * holder captured when the row was bound, and on a tap it forwards the item and holder to the
 * adapter's listener. If no listener is set, a tap does nothing.
 */
package d.a.b.a.listeners;

import android.os.Bundle;
import android.view.View;

import app.template.model.KeyValueItem;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterAnimationPicker;

public class AnimationPickerItemClick implements View.OnClickListener {
    public final AdapterAnimationPicker picker;
    /**
     * This is captured when the handler is created, so it keeps the position the row had at that
     * moment.
     */
    public final int position;
    public final KeyValueItem effect;
    public final AdapterAnimationPicker.AnimationViewHolder holder;

    public AnimationPickerItemClick(AdapterAnimationPicker animationPicker, int adapterPosition, KeyValueItem effect, AdapterAnimationPicker.AnimationViewHolder holder) {
        this.picker = animationPicker;
        this.position = adapterPosition;
        this.effect = effect;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putString("Tile", position + " selected effect");

        // AnimationPickerFragment sets this listener in onViewCreated; the check covers taps that
        // arrive before then.
        if (picker.listener != null) {
            picker.listener.onClicked(effect, holder);
        }
    }
}
