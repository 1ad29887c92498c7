/*
 * Pairs a name with an integer index, both set at construction.
 */
package app.template.model;

public class NamedIndex
{
    public String name;
    public int index;

    public NamedIndex(final String name, final int index)
    {
        this.name = name;
        this.index = index;
    }
}
