/*
 * Static helpers: one starts a StringBuilder from given text, one appends a number to a name, and
 * one inflates a layout through a view's context.
 */
package common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small string and inflate helper shared by the adapters and screens.
 */
public class UrlBuilder {

    // a StringBuilder that starts with the given text
    public static StringBuilder create(String start) {
        return new StringBuilder().append(start);
    }

    // name followed by the number, e.g. ("Tile", 4) gives "Tile4"
    public static String build(String name, int number) {
        // Appends the number in decimal with no separator; a null name yields the text "null"
        // followed by the number.
        return create(name).append(number).toString();
    }

    // inflates layout with the context of the given view
    public static View inflate(View contextView, int layout, ViewGroup root, boolean attachToRoot) {
        // Inflating through the view's context gives the layout that context's theme.
        return LayoutInflater.from(contextView.getContext()).inflate(layout, root, attachToRoot);
    }
}
