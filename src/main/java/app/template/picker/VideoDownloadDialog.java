/*
 * Shows a download-progress dialog whose cancel and retry buttons drive a VideoDownloadHelper kept
 * in a public field. onCreateDialog inflates the layout and stores the progress bar, progress text
 * and both buttons in public fields for other code to update. It hides the text and the retry
 * button at first. The helper field must be assigned before either button is tapped, because
 * onClick calls it directly. Cancel stops the helper and closes the dialog; retry restarts the
 * transfer.
 */
package app.template.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import free.legend.textanimationmaker.gifmaker.Helpers.VideoDownloadHelper;
import free.legend.textanimationmaker.gifmaker.R;

public class VideoDownloadDialog extends DialogFragment implements View.OnClickListener {

    public RelativeLayout cancelButton, retryButton;
    public VideoDownloadHelper downloadHelper;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public TextView progressTextView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getDialog() is already set here because DialogFragment builds the dialog in
        // onCreateDialog before onCreateView runs. The rounded drawable replaces the window's
        // default background so the dialog corners show rounded.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.dvd_btn_cancel:

                // The helper is stopped before dismissing, since dismiss() alone only closes the
                // dialog and does not touch the helper.
                downloadHelper.stop();
                dismiss();
                break;

            case R.id.dvd_btn_retry:
                // Retry hides its own button so a second tap cannot start another attempt, and
                // stop() runs before start() so the earlier transfer is halted first.
                retryButton.setVisibility(View.GONE);
                downloadHelper.stop();
                Log.i("VideoDownloadHelper", "resume: " + downloadHelper.downloadedBytes + " -- " + (int) downloadHelper.downloadedBytes);
                downloadHelper.start();
                break;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The parent is null because AlertDialog supplies its own container; the view is attached
        // through builder.setView below.
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_video_download, (ViewGroup) null);
        cancelButton = inflate.findViewById(R.id.dvd_btn_cancel);
        progressBar = inflate.findViewById(R.id.dvd_progress);
        progressTextView = inflate.findViewById(R.id.progress_in_mb_text_view);
        retryButton = inflate.findViewById(R.id.dvd_btn_retry);
        cancelButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        progressTextView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(inflate.getContext());
        builder.setView(inflate);
        dialog = builder.create();
        return dialog;
    }
}
