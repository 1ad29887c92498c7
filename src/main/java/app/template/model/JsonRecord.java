/*
 * Pairs a string identifier with a JSON object.
 */
package app.template.model;

import org.json.JSONObject;

public class JsonRecord
{
    public String id;
    public JSONObject json;
}
