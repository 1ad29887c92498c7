/*
 * A serializable pair of a string key and a string value.
 */
package app.template.model;

import java.io.Serializable;

public class KeyValueItem implements Serializable
{
    public String key;
    public String value;
}
