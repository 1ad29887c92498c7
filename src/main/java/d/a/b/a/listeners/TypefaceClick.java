/*
 * Click handler for a typeface row that logs the stored path and passes it to the adapter's
 * listener.
 */
package d.a.b.a.listeners;

import android.util.Log;
import android.view.View;

import free.legend.textanimationmaker.gifmaker.Adapters.AdapterTypefaces;

public class TypefaceClick implements View.OnClickListener {
    public final AdapterTypefaces typefaces;
    public final String text;

    public TypefaceClick(AdapterTypefaces adapterTypefaces, String path) {
        this.typefaces = adapterTypefaces;
        this.text = path;
    }

    @Override
    public void onClick(View view) {
        Log.i("why_tho", "onClick: " + text);
        // The listener is called without a null check, so it must be set before the first click.
        typefaces.listener.onClicked(text);
    }
}
