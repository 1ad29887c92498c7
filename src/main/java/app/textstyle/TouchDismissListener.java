/*
 * When the text colour picker view is touched, calls setHideable(false) on the owner's panel;
 * returning false leaves the event to other handlers.
 */
package app.textstyle;

import android.view.MotionEvent;
import android.view.View;

import free.legend.textanimationmaker.gifmaker.R;

public class TouchDismissListener implements View.OnTouchListener
{
    final public TextColorHost owner;

    public TouchDismissListener(TextColorHost owner)
    {
        this.owner = owner;
    }
    
    @Override public boolean onTouch(View v, MotionEvent event)
    {
        if (v.getId() == R.id.textColorPickerView)
        {
            owner.panel.setHideable(false);
        }
        return false;
    }
}
