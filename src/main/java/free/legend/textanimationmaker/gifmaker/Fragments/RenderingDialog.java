/*
 * A dialog fragment that first offers three render choices, hands the chosen one to a listener,
 * then shows progress, a completion animation and the saved file's path. onCreateDialog inflates
 * the layout, stores its views in fields and returns the AlertDialog; the other callbacks work
 * through those fields, so they depend on it having run (and on onAttach for context). The host
 * calls updateProgress while rendering and onVideoRendered when done; onVideoRendered registers
 * this class as the animator listener, so the end of the "done" animation reaches onAnimationEnd.
 * An interstitial ad is loaded at creation, with AdManager as a fallback, and is shown from the
 * close and open-video buttons.
 */
package free.legend.textanimationmaker.gifmaker.Fragments;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import core.app.util.common.ads.AdManager;
import d.a.b.a.listeners.VideoResolutionAdapter;
import app.template.model.NamedIndex;

import free.legend.intromaker.introtext.TextShowVideoActivity;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.VideoMessengerApplication;

import java.io.File;
import java.util.ArrayList;

public class RenderingDialog extends DialogFragment implements View.OnClickListener, Animator.AnimatorListener {

    /* 0: Facebook interstitial, 1: fallback ad manager */
    public int adType = 0;

    /**
     * The dialog returned by onCreateDialog; its android.R.id.message view is the status line that
     * onVideoRendered, updateProgress and the list click rewrite.
     */
    public AlertDialog alertDialog;

    /**
     * Disabled in onCreateDialog and enabled only by onVideoRendered, so it cannot be tapped
     * before a file exists.
     */
    public ImageView openVideoButton;

    /**
     * Set in onAttach. onCreateDialog casts it to AppCompatActivity and the switch-method click
     * casts it to MainActivity, so the host must satisfy both casts.
     */
    public Context context;

    public AlertDialog.Builder dialogBuilder;

    public InterstitialAd interstitialAd;

    /**
     * Only created when building the Facebook interstitial threw, which is also when adType
     * becomes 1.
     */
    public AdManager adManager;

    public ProgressBar progressBar;
    /**
     * Null until onVideoRendered; the open-video click checks it, and onAnimationEnd reads its
     * path.
     */
    public File renderedFile;
    /**
     * Set by the first updateProgress call of a render so the animation swap happens once;
     * onVideoRendered resets it.
     */
    public Boolean isRendering = false;
    public ImageView closeButton;
    public ImageView cancelButton;
    public LottieAnimationView animationView;
    /**
     * Assigned by the host; every use is null-checked, so without it the dialog still works but
     * reports nothing.
     */
    public RenderingDialogListener listener;
    public String tag = "from_created";
    public ListView resolutionList;
    public LinearLayout renderingProcess;
    public LinearLayout resolutionSelection;
    public LinearLayout switchContainer;
    public TextView switchRenderingMethod;
    public LinearLayout renderingWarning;
    public TextView metaText;
    /**
     * Read in onCreateDialog from the preference key "software encoder". It is an empty string when that key
     * was never written. onAnimationEnd calls equals on it, so it must be non-null by then.
     */
    public String encoder;

    /**
     * Callbacks to the host: onResolutionSelected fires from a list row tap with that row's
     * NamedIndex, and onDialogClosed fires from onDismiss.
     */
    public interface RenderingDialogListener {
        void onDialogClosed();

        void onResolutionSelected(NamedIndex namedIndex);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // In a DialogFragment onCreateDialog runs before onCreateView, so getDialog already
        // returns the AlertDialog here.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onAttach(Context context) {
        // Kept before super so onCreateDialog, which runs later, can use it for the ad, the
        // preferences and the casts.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Called by the host once the file is written. It swaps in the "done" animation with repeat
     * count 0 so it plays once and ends, which fires onAnimationEnd through the listener added
     * below. Each call adds the listener again.
     */
    public void onVideoRendered(File file) {
        this.isRendering = false;
        this.animationView.cancelAnimation();
        this.animationView.setAnimation(R.raw.done);
        this.animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.progressBar.setVisibility(View.GONE);
        this.animationView.setRepeatCount(0);
        this.animationView.playAnimation();
        this.animationView.addAnimatorListener(this);
        ((TextView) this.alertDialog.findViewById(android.R.id.message)).setText("Video has been rendered");
        Uri.parse(file.toString());
        this.renderedFile = file;
        // Both buttons stay disabled from onCreateDialog until this point.
        this.openVideoButton.setEnabled(true);
        this.closeButton.setEnabled(true);
    }

    /**
     * Builds the whole dialog: starts loading an ad, binds views, reads the encoder preference and
     * shows the resolution list with the rendering panel hidden.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_rendering, null);
        // Reset to the Facebook path on every creation; the catch below switches it to 1.
        this.adType = 0;
        try {
            // If anything in building or loading the Facebook interstitial throws, the catch falls
            // back to AdManager; a second failure is only logged, and the dialog is built either
            // way.
            this.interstitialAd = new InterstitialAd(this.context.getApplicationContext(), getResources().getString(R.string.fbfull));
            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(RenderingDialog.this.tag, "Interstitial ad clicked!");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(RenderingDialog.this.tag, "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(RenderingDialog.this.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(RenderingDialog.this.tag, "Interstitial ad dismissed.");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(RenderingDialog.this.tag, "Interstitial ad displayed.");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(RenderingDialog.this.tag, "Interstitial ad impression logged!");
                }
            });
            this.interstitialAd.loadAd();
        } catch (Exception unused) {
            try {
                this.adType = 1;
                this.adManager = new AdManager(getActivity());
                this.adManager.load(requireContext());
            } catch (Exception unused2) {
                Log.e(this.tag, "Rendering Full Screen Fail to Load");
            }
        }
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.dialog_rendering_progress);
        this.openVideoButton = (ImageView) inflate.findViewById(R.id.dialog_rendering_open_video);
        this.closeButton = (ImageView) inflate.findViewById(R.id.dialog_rendering_button_close);
        this.animationView = (LottieAnimationView) inflate.findViewById(R.id.dialog_animation_view);
        this.resolutionList = (ListView) inflate.findViewById(R.id.export_res_list);
        this.renderingProcess = (LinearLayout) inflate.findViewById(R.id.rendering_process);
        this.resolutionSelection = (LinearLayout) inflate.findViewById(R.id.resolution_selection);
        this.cancelButton = (ImageView) inflate.findViewById(R.id.dialog_rendering_cancel_0);
        this.renderingWarning = (LinearLayout) inflate.findViewById(R.id.rendering_process_warning);
        this.metaText = (TextView) inflate.findViewById(R.id.rendering_meta_text);
        this.switchRenderingMethod = (TextView) inflate.findViewById(R.id.dialog_rendering_switch_rendering_method);
        this.switchContainer = (LinearLayout) inflate.findViewById(R.id.rendering_switch_container);
        // Yields "" when the key was never written, so encoder is never null for the equals call
        // in onAnimationEnd.
        this.encoder = PreferenceManager.getDefaultSharedPreferences(this.context).getString("software encoder", "");
        this.metaText.setText(this.encoder);
        this.dialogBuilder = new AlertDialog.Builder(requireContext());
        this.dialogBuilder.setView(inflate);
        this.openVideoButton.setOnClickListener(this);
        this.openVideoButton.setEnabled(false);
        this.closeButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.closeButton.setEnabled(false);
        // Later code finds the message TextView by android.R.id.message and replaces this text.
        this.dialogBuilder.setMessage(Html.fromHtml("<font color='#f2be09'>Select Video resolution</font>"));
        // Hidden from the start; onAnimationEnd only ever hides it again.
        this.switchContainer.setVisibility(View.GONE);
        this.switchRenderingMethod.setOnClickListener(this);
        this.alertDialog = this.dialogBuilder.create();
        // The cast throws ClassCastException if the dialog's context is not an AppCompatActivity.
        VideoMessengerApplication application = (VideoMessengerApplication) ((AppCompatActivity) this.context).getApplication();
        this.animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.playAnimation();
        // The waiting animation loops until updateProgress or onVideoRendered swaps it out.
        this.animationView.setRepeatCount(LottieDrawable.INFINITE);
        // Rows keep this order, so the tapped position indexes this list directly; tapping the
        // second row sends NamedIndex("Medium in render", 720) to the listener.
        final ArrayList arrayList = new ArrayList();
        arrayList.add(new NamedIndex("Faster in render", 540));
        arrayList.add(new NamedIndex("Medium in render", 720));
        arrayList.add(new NamedIndex("Slow in render", 1080));
        this.resolutionList.setAdapter(new VideoResolutionAdapter(this.context, arrayList));
        // Initial state: resolution list and warning shown, rendering panel hidden until a row is
        // chosen.
        this.progressBar.setVisibility(View.VISIBLE);
        this.renderingWarning.setVisibility(View.VISIBLE);
        this.renderingProcess.setVisibility(View.GONE);
        this.resolutionSelection.setVisibility(View.VISIBLE);
        // A row tap switches the dialog from the selection panel to the rendering panel before
        // telling the listener.
        this.resolutionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                NamedIndex namedIndex = (NamedIndex) arrayList.get(position);
                // Guards the message update; the panels still switch and the listener is still
                // notified.
                if (RenderingDialog.this.alertDialog != null) {
                    ((TextView) RenderingDialog.this.alertDialog.findViewById(android.R.id.message)).setText("Preparing video file...");
                }
                RenderingDialog.this.renderingProcess.setVisibility(View.VISIBLE);
                RenderingDialog.this.resolutionSelection.setVisibility(View.GONE);
                RenderingDialogListener renderingDialogListener = RenderingDialog.this.listener;
                if (renderingDialogListener != null) {
                    renderingDialogListener.onResolutionSelected(namedIndex);
                }
            }
        });
        return this.alertDialog;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Reached only after onVideoRendered registered this listener, so renderedFile is set by then;
     * it stops the animation and replaces the message with the saved path.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.animationView.cancelAnimation();
        this.animationView.setVisibility(View.GONE);
        this.renderingWarning.setVisibility(View.GONE);
        this.alertDialog.setMessage("Video has been saved! \n\nLocation: " + this.renderedFile.getAbsolutePath());
        if (!this.encoder.equals("hardware_encoder")) {
            this.switchContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Dispatches on the clicked view's id across the four buttons this dialog registers.
     */
    @Override
    public void onClick(View view) {
        Context context;
        String str;
        int id = view.getId();
        // Close shows the Facebook ad if loaded, otherwise the fallback only when adType is 1 and
        // its interstitial is loaded; any exception is logged and the dialog is dismissed
        // regardless.
        if (id == R.id.dialog_rendering_button_close) {
            try {
                if (this.interstitialAd.isAdLoaded()) {
                    this.interstitialAd.show();
                } else if (this.adType == 1) {
                    com.google.android.gms.ads.InterstitialAd fallbackInterstitial = this.adManager.interstitial;
                    if (fallbackInterstitial != null && fallbackInterstitial.isLoaded()) {
                        this.adManager.show();
                    }
                }
            } catch (Exception unused) {
                Log.e(this.tag, "Rendering Full Screen Fail to Show");
            }
            dismiss();
        } else if (id == R.id.dialog_rendering_cancel_0) {
            dismiss();
        } else if (id == R.id.dialog_rendering_open_video) {
            // Dismisses first, then opens TextShowVideoActivity with the file's absolute path and
            // "show" set to false, then tries the same ad sequence as close.
            if (this.renderedFile != null) {
                dismiss();
                startActivity(new Intent(this.context, TextShowVideoActivity.class).putExtra("path", this.renderedFile.getAbsolutePath()).putExtra("show", false));
                try {
                    if (this.interstitialAd.isAdLoaded()) {
                        this.interstitialAd.show();
                    } else if (this.adType == 1) {
                        com.google.android.gms.ads.InterstitialAd fallbackInterstitial = this.adManager.interstitial;
                        if (fallbackInterstitial != null && fallbackInterstitial.isLoaded()) {
                            this.adManager.show();
                        }
                    }
                } catch (Exception unused2) {
                    Log.e(this.tag, "Rendering Full Screen Fail to Show");
                }
            } else {
                // Before onVideoRendered the button is disabled, so this toast covers a click that
                // arrives with no file set.
                context = requireContext();
                str = "video is not rendered yet";
                Toast.makeText(context, str, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.dialog_rendering_switch_rendering_method) {
            dismiss();
            // Writes "software_encoder" under the same key that onCreateDialog reads, then restarts rendering
            // with the activity's saved renderSettings. The cast requires the dialog's context to
            // be a MainActivity.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            edit.putString("software encoder", "software_encoder");
            edit.apply();
            MainActivity mainActivity = (MainActivity) this.context;
            mainActivity.startRendering(mainActivity.renderSettings);
            context = this.context;
            str = "Switched to hardware rendering method";
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs for every dismissal, including those from onClick, and notifies the listener before the
     * base class finishes dismissing.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RenderingDialogListener renderingDialogListener = this.listener;
        if (renderingDialogListener != null) {
            renderingDialogListener.onDialogClosed();
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Called repeatedly during rendering; does nothing before onCreateDialog has created the
     * dialog. The first call after a reset switches to the looping render animation.
     */
    public void updateProgress(float progress) {
        if (this.alertDialog != null) {
            if (!this.isRendering.booleanValue()) {
                this.isRendering = true;
                this.animationView.setAnimation(R.raw.video_render);
                this.animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.animationView.playAnimation();
            }
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            textView.setText("Video is rendering...");
            // The cast truncates, so 42.9 shows as 42.
            this.progressBar.setProgress((int) progress);
        }
    }
}
