/*
 * Splash screen that loops a bundled video, initializes both ad SDKs, and after six seconds opens
 * TextStartActivity and finishes. onCreate sets up the window and the video listener, then calls
 * scheduleFinish, which posts the shared Runnable r on handler. onBackPressed and onDestroy remove
 * r so the next screen is not opened after the splash has gone. onResume reloads and restarts the
 * video on every resume.
 */
package free.legend.textanimationmaker.gifmaker.ui.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import common.util.UrlBuilder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.MobileAds;

import com.facebook.ads.AudienceNetworkAds;

import free.legend.intromaker.introtext.TextStartActivity;
import free.legend.textanimationmaker.gifmaker.R;

public class TextSplashScreenActivity extends AppCompatActivity {
    /**
     * Created on the thread that constructs the activity, which is the main thread, so r runs on
     * the UI thread.
     */
    public Handler handler = new Handler();
    public Runnable r = new Runnable() {
        @Override
        public void run() {
            // Explicit intent to TextStartActivity; finishing afterwards removes the splash from
            // the back stack.
            Intent intent = new Intent(TextSplashScreenActivity.this, TextStartActivity.class);
            TextSplashScreenActivity.this.startActivity(intent);
            TextSplashScreenActivity.this.finish();
        }
    };
    public VideoView vv;

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.vv = (VideoView) findViewById(R.id.vv);
        // Loop the splash video
        this.vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                TextSplashScreenActivity.this.vv.start();
            }
        });
        AudienceNetworkAds.initialize(this);
        // The completion callback is empty, so the timer below starts without waiting for ad
        // initialization to end.
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        MobileAds.initialize(this, listener);
        scheduleFinish();
    }

    public void scheduleFinish() {
        // The delay is in milliseconds: 6000 gives six seconds before r runs.
        this.handler.postDelayed(this.r, 6000);
    }

    @Override
    public void onBackPressed() {
        try {
            // Cancels the pending r so leaving early does not still launch TextStartActivity.
            this.handler.removeCallbacks(this.r);
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag, which onCreate added, and drops a pending r, so a
        // recreated splash opens the next screen only once.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.handler.removeCallbacks(this.r);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.vv.setVideoURI(Uri.parse(UrlBuilder.create("android.resource://").append(getPackageName()).append("/").append(R.raw.a).toString()));
        this.vv.start();
    }

    @Override
    public void onStop() {
        // Clears the keep-screen-on flag once the splash is no longer visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
