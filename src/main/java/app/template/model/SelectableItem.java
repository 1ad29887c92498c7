/*
 * A positioned item with text, a label and a selection flag that starts false.
 */
package app.template.model;

public class SelectableItem
{
    public int position;
    public String text;
    public String label;
    public Boolean selected = false;
}
