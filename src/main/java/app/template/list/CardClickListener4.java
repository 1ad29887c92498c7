/*
 * Forwards a tap on a template card to the clickListener of TemplateAdapter4, passing the template
 * and holder that were captured when the card was bound.
 */
package app.template.list;

import android.view.View;

import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener4;
import free.legend.textanimationmaker.gifmaker.Template.Template;

public class CardClickListener4 implements View.OnClickListener {
    public final TemplateAdapter4 adapter;
    public final Template template;
    public final TemplateAdapter4.CardViewHolder4 holder;

    public CardClickListener4(TemplateAdapter4 adapter, Template template, TemplateAdapter4.CardViewHolder4 holder) {
        this.adapter = adapter;
        this.template = template;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still receives taps; while it
        // is null, the tap is ignored.
        TemplateClickListener4 clickListener = adapter.clickListener;
        if (clickListener != null) {
            clickListener.onClick(template, holder);
        }
    }
}
