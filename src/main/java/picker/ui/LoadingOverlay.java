package picker.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The panel over a picker's list: a spinner while a search loads, or a message when it failed.
 */
public class LoadingOverlay {
    public final View view;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingOverlay(View view, ProgressBar progressBar, TextView messageView) {
        this.view = view;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    // shows the spinner
    public void show() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    // shows the message instead of the spinner
    public void showMessage(int message) {
        progressBar.setVisibility(View.GONE);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        view.setVisibility(View.GONE);
    }

    // back to the first state: hidden, with no message
    public void reset() {
        messageView.setText(null);
        dismiss();
    }
}
