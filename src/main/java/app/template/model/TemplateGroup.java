/*
 * Gives a name to a list of Template objects; the constructor stores the list it is given without
 * copying it.
 */
package app.template.model;

import free.legend.textanimationmaker.gifmaker.Template.Template;

import java.util.ArrayList;

public class TemplateGroup
{
    public String name;
    public ArrayList<Template> templates;

    public TemplateGroup(String name, ArrayList templates)
    {
        this.name = name;
        this.templates = templates;
    }
}
