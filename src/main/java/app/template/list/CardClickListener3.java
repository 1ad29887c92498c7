/*
 * Forwards a tap on a template card to the clickListener of TemplateAdapter3, passing the template
 * and holder that were captured when the card was bound.
 */
package app.template.list;

import android.view.View;

import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener3;
import free.legend.textanimationmaker.gifmaker.Template.Template;

public class CardClickListener3 implements View.OnClickListener {
    public final TemplateAdapter3 adapter;
    public final Template template;
    public final TemplateAdapter3.CardViewHolder3 holder;

    public CardClickListener3(TemplateAdapter3 adapter, Template template, TemplateAdapter3.CardViewHolder3 holder) {
        this.adapter = adapter;
        this.template = template;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still receives taps; while it
        // is null, the tap is ignored.
        TemplateClickListener3 clickListener = adapter.clickListener;
        if (clickListener != null) {
            clickListener.onClick(template, holder);
        }
    }
}
