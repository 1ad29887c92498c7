/*
 * Forwards a tap on a template card to the clickListener of TemplateAdapter1, passing the template
 * and holder that were captured when the card was bound.
 */
package app.template.list;

import android.view.View;

import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener1;
import free.legend.textanimationmaker.gifmaker.Template.Template;

public class CardClickListener1 implements View.OnClickListener {
    public final TemplateAdapter1 adapter;
    public final Template template;
    public final TemplateAdapter1.CardViewHolder1 holder;

    public CardClickListener1(TemplateAdapter1 adapter, Template template, TemplateAdapter1.CardViewHolder1 holder) {
        this.adapter = adapter;
        this.template = template;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still receives taps; while it
        // is null, the tap is ignored.
        TemplateClickListener1 clickListener = adapter.clickListener;
        if (clickListener != null) {
            clickListener.onClick(template, holder);
        }
    }
}
