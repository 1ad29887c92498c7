/*
 * Holds the overlay view found in a given layout and changes only visibility: showMessage hides
 * the spinner and shows the text, and dismiss and reset hide the whole panel.
 */
package picker.ui;

import android.view.View;
import android.widget.TextView;

import free.legend.textanimationmaker.gifmaker.R;

/**
 * The panel over a picker's list (picker_overlay in its layout): a spinner until the first search
 * answers, or a message when a search failed.
 */
public class LoadingOverlay {
    public final View view;

    public LoadingOverlay(View layout) {
        // The layout must contain picker_overlay with its progress and text children, or later
        // calls fail.
        this.view = layout.findViewById(R.id.picker_overlay);
    }

    // shows the message instead of the spinner
    public void showMessage(int message) {
        view.findViewById(R.id.picker_overlay_progress).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.picker_overlay_text)).setText(message);
        view.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        view.setVisibility(View.GONE);
    }

    // a new search starts with the panel hidden
    public void reset() {
        dismiss();
    }
}
