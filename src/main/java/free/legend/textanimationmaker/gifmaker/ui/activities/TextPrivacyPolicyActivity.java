/*
 * Shows the privacy policy in a full-screen WebView, loading it from the network when a connection
 * is reported and from a bundled asset otherwise. onCreate builds a progress dialog, wires the
 * back button and a WebViewClient, then starts the load with the dialog showing. The client's
 * onPageFinished dismisses the dialog, and an exception from loadUrl dismisses it too. The dialog
 * field is shared between onCreate and that client.
 */
package free.legend.textanimationmaker.gifmaker.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import app.network.check.NetworkChecker;

import androidx.appcompat.app.AppCompatActivity;

import free.legend.textanimationmaker.gifmaker.R;

public class TextPrivacyPolicyActivity extends AppCompatActivity {
    public ImageButton backbt;
    public WebView wv;

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_privacy_policy);
        // Cancelable and dismissed by an outside touch, so the user can clear the spinner while a
        // slow page is still loading.
        this.dialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.dialog.setMessage("Please wait...");
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.backbt = (ImageButton) findViewById(R.id.fback);
        this.wv = (WebView) findViewById(R.id.webView1);
        this.backbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextPrivacyPolicyActivity.this.onBackPressed();
            }
        });
        // JavaScript is enabled for whichever page ends up loaded, remote or bundled.
        this.wv.getSettings().setJavaScriptEnabled(true);
        final Activity activity = this;
        this.wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                TextPrivacyPolicyActivity.this.dialog.dismiss();
                super.onPageFinished(webView, str);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });
        getApplicationContext();
        // Online policy when connected, bundled copy otherwise
        if (NetworkChecker.instance.isNetworkAvailable(getApplicationContext())) {
            this.dialog.show();
            try {
                this.wv.loadUrl("https://privacy.example/policy");
                // Returning here skips the bundled-asset load and the offline toast below.
                return;
            } catch (Exception e) {
                this.dialog.dismiss();
                return;
            }
        }
        this.dialog.show();
        try {
            this.wv.loadUrl("file:///android_asset/Privacypolicy.html");
        } catch (Exception e2) {
            this.dialog.dismiss();
        }
        // Reached only on the offline path, after the asset load has been started.
        Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public ProgressDialog dialog;
}
