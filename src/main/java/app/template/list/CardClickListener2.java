/*
 * Forwards a tap on a template card to the clickListener of TemplateAdapter2, passing the template
 * and holder that were captured when the card was bound.
 */
package app.template.list;

import android.view.View;

import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener2;
import free.legend.textanimationmaker.gifmaker.Template.Template;

public class CardClickListener2 implements View.OnClickListener {
    public final TemplateAdapter2 adapter;
    public final Template template;
    public final TemplateAdapter2.CardViewHolder2 holder;

    public CardClickListener2(TemplateAdapter2 adapter, Template template, TemplateAdapter2.CardViewHolder2 holder) {
        this.adapter = adapter;
        this.template = template;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still receives taps; while it
        // is null, the tap is ignored.
        TemplateClickListener2 clickListener = adapter.clickListener;
        if (clickListener != null) {
            clickListener.onClick(template, holder);
        }
    }
}
