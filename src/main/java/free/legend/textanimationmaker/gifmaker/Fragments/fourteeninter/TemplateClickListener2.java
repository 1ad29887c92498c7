/*
 * It has a single abstract method, so a lambda can implement it. The holder argument tells which
 * card on screen was tapped.
 */
package free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter;

import app.template.list.TemplateAdapter2;
import free.legend.textanimationmaker.gifmaker.Template.Template;

/**
 * Tap on a card of the template collection 2: the template and the card's holder.
 */
public interface TemplateClickListener2 {
    void onClick(Template template, TemplateAdapter2.CardViewHolder2 holder);
}
