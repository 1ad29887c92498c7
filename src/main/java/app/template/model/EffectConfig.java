/*
 * Holds an effect's type code and item names; the string grid and float values are set separately.
 */
package app.template.model;

public class EffectConfig
{
    public int type;
    public String[] names;
    
    public String[][] stringGrid;
    public float[] floatValues;
    
    public EffectConfig(int infoType, String... itemNames)
    {
        this.type = infoType;
        this.names = itemNames;
    }
}
