package free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter;

import app.template.list.TemplateAdapter1;
import free.legend.textanimationmaker.gifmaker.Template.Template;

/**
 * Tap on a card of the template collection 1: the template and the card's holder.
 */
public interface CPH001_I {
    void onClick(Template template, TemplateAdapter1.CardViewHolder1 holder);
}
