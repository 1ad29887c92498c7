/*
 * Start screen of the app. onCreate loads a native ad into a container and preloads an
 * interstitial, builds a non-cancelable exit dialog, asks for storage permission and wires four
 * buttons. Start opens the editor and finishes this screen. GIF and video open the gallery with
 * the matching "extention" extra. More opens a popup menu with privacy, rate and share items. Back
 * always shows the exit dialog. onRequestPermissionsResult explains the need for storage when
 * request code 1 comes back denied.
 */
package free.legend.intromaker.introtext;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import core.app.ui.gallery.StorageRequestListener;
import core.app.util.common.ads.AdManager;
import app.permission.StoragePermissionHelper;

import free.legend.textanimationmaker.gifmaker.HomeActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.ui.activities.TextPrivacyPolicyActivity;

import java.util.Random;

public class TextStartActivity extends AppCompatActivity implements View.OnClickListener {
	public AdManager adManager;
    /**
     * Built once in onCreate and shown by onBackPressed.
     */
    public Dialog exitDialog;
    public ImageView gifButton;
	public StoragePermissionHelper loadHelper;
	public NativeAd nativeAd;
	/**
	 * Replaced by a new window on each showPopupMenu call, and dismissed by whichever item is
	 * tapped.
	 */
	public PopupWindow popupWindow;
	public ImageView moreButton;
    public ImageView startButton;
    public ImageView videoButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_new);
        // The placement ID comes from the fbnative_ads string resource. Only the onAdLoaded
        // callback does anything.
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.fbnative_ads));
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // White background, black title and primary-color description. The button is white,
                // with black text.
                NativeAdViewAttributes backgroundColor = new NativeAdViewAttributes(TextStartActivity.this.getApplicationContext()).setBackgroundColor(TextStartActivity.this.getResources().getColor(R.color.white));
                backgroundColor.setTitleTextColor(TextStartActivity.this.getResources().getColor(R.color.black));
                backgroundColor.setDescriptionTextColor(TextStartActivity.this.getResources().getColor(R.color.style_color_primary));
                backgroundColor.setButtonColor(Color.WHITE);
                backgroundColor.setButtonTextColor(Color.parseColor("#000000"));
                // Rendered with the attributes above and added to native_ad_container at
                // wrap_content size. Each load adds a new child view.
                View render = NativeAdView.render(TextStartActivity.this, TextStartActivity.this.nativeAd, backgroundColor);
                ((LinearLayout) TextStartActivity.this.findViewById(R.id.native_ad_container)).addView(render, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        });
        this.nativeAd.loadAd();
        this.adManager = new AdManager(this);
        // Preloaded here so the buttons in onClick can show it later.
        this.adManager.loadInterstitial(this);

        this.exitDialog = new Dialog(this, R.style.AppTheme_Transparent);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps cannot close it. Only the yes, no and
        // rate buttons can.
        this.exitDialog.setCancelable(false);
        this.exitDialog.setContentView(R.layout.activity_exit);
        this.loadHelper = new StoragePermissionHelper(this);
        // Asked on every creation of this screen. The answer arrives in
        // onRequestPermissionsResult.
        this.loadHelper.requestStoragePermissions();
        AppCompatImageView yesButton = (AppCompatImageView) this.exitDialog.findViewById(R.id.yes);
        AppCompatImageView noButton = (AppCompatImageView) this.exitDialog.findViewById(R.id.no);
        AppCompatImageView rateButton = (AppCompatImageView) this.exitDialog.findViewById(R.id.rate);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextStartActivity.this.exitDialog.dismiss();
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, which exits the app's screens.
                TextStartActivity.this.finishAffinity();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextStartActivity.this.exitDialog.dismiss();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's store page with a VIEW intent built from the current package
                // name. The dialog is dismissed after the start attempt.
                Uri parse = Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(TextStartActivity.this.getPackageName()).toString());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                try {
                    TextStartActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    TextStartActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(TextStartActivity.this.getPackageName()).toString())));
                }
                TextStartActivity.this.exitDialog.dismiss();
            }
        });
        this.startButton = (ImageView) findViewById(R.id.btn_start);
        this.videoButton = (ImageView) findViewById(R.id.btn_video);
        this.gifButton = (ImageView) findViewById(R.id.btn_gif);
        this.moreButton = (ImageView) findViewById(R.id.btn_more);
        this.startButton.setOnClickListener(this);
        this.videoButton.setOnClickListener(this);
        this.gifButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. An empty result array, as when the request is
        // interrupted, counts as a denial, the same as any result other than PERMISSION_GRANTED.
        // On denial both the dialog and the toast appear.
        if (requestCode != 1) {
            return;
        }
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Storage Permission is required!");
            builder.setMessage("We are not able to store video until you grant this permission.");
            // StorageRequestListener receives this activity and handles the "ok" press.
            builder.setPositiveButton("ok", new StorageRequestListener(this));
            builder.create().show();
            Toast.makeText(this, "Storage Permission is required in order to save the video !", Toast.LENGTH_LONG).show();
        }
    }

    public void showPopupMenu() {
        // The BitmapDrawable background is needed for setOutsideTouchable to dismiss the window on
        // outside taps. Focusable makes back presses close the popup first.
        this.popupWindow = new PopupWindow(this);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View inflate = getLayoutInflater().inflate(R.layout.pop_window, null);
        this.popupWindow.setContentView(inflate);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.llprivacy);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.llrateus);
        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.llshare);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextStartActivity.this.startActivity(new Intent(TextStartActivity.this, TextPrivacyPolicyActivity.class));
                TextStartActivity.this.popupWindow.dismiss();
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri parse = Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(TextStartActivity.this.getPackageName()).toString());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                try {
                    TextStartActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    TextStartActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(TextStartActivity.this.getPackageName()).toString())));
                }
                TextStartActivity.this.popupWindow.dismiss();
            }
        });
        linearLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", TextStartActivity.this.getResources().getString(R.string.app_name));
                    // Unlike the rate item, this share text uses a fixed package name, not
                    // getPackageName(). Any failure to start the chooser is ignored, and the popup
                    // is still dismissed.
                    intent.putExtra("android.intent.extra.TEXT", new StringBuilder().append("\nNow create a Coolest text animation for story or status using this application\n\nhttps://play.google.com/store/apps/details?id=").append("free.legend.textanimationmaker.gifmaker").append("\n\n").toString());
                    TextStartActivity.this.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
                TextStartActivity.this.popupWindow.dismiss();
            }
        });
        this.popupWindow.setFocusable(true);
        this.popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setOutsideTouchable(true);
        // Shown below moreButton, shifted 250 pixels left and 5 pixels down.
        this.popupWindow.showAsDropDown(this.moreButton, -250, 5);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back never closes this screen directly. Leaving
        // goes through the dialog's yes button.
        this.exitDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gif:
                startActivity(new Intent(getApplicationContext(), TextMyImageActivity.class).putExtra("extention", "gif"));
                // As in the gallery, an interstitial follows on about half of the taps.
                if (new Random().nextInt(2) == 1) {
                    this.adManager.showInterstitial(getApplicationContext());
                }
                return;
            case R.id.btn_more:
                showPopupMenu();
                return;
            case R.id.btn_start:
                // The start screen finishes after launching the editor, so back from the editor
                // does not return here. The ad is requested between the two steps.
                startActivity(new Intent(this, HomeActivity.class));
                this.adManager.showAd();
                finish();
                return;
            case R.id.btn_video:
                // Same gallery activity as the GIF button, only the "mp4" extra differs, and it
                // chooses the title, the file filter and the viewer.
                startActivity(new Intent(getApplicationContext(), TextMyImageActivity.class).putExtra("extention", "mp4"));
                if (new Random().nextInt(2) == 1) {
                this.adManager.showInterstitial(getApplicationContext());
                }
                return;
            default:
                return;
        }
    }
}
