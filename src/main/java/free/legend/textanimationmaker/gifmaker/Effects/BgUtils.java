/*
 * Builds a class-style name by upper-casing the first character of each underscore-separated part
 * and joining the parts, leaving the rest of each part unchanged.
 */
package free.legend.textanimationmaker.gifmaker.Effects;

/**
 * Turns the effect file names of the templates into class names.
 */
public class BgUtils {

    // "tile_4" gives "Tile4", "fade_in" gives "FadeIn"
    public static String toCamelCase(String name) {
        StringBuilder sb = new StringBuilder();
        for (String part : name.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }
}
