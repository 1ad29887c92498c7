/*
 * Hosts a template picker and an animation picker in one frame container, with a hidden bottom
 * sheet and a storage permission request at start-up. Switching between the pickers goes through
 * showFragment, which hides the current primary navigation fragment and then either shows the
 * fragment already stored under the given tag or adds the new one. If storage permission is
 * denied, an alert and a toast appear; the alert's button is handled by StorageRequestListener.
 * The activity implements the player event interface, but nearly all of its callbacks are empty.
 * Results for request code 1 are reported as an update outcome in a toast.
 */
package free.legend.textanimationmaker.gifmaker;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.permission.StoragePermissionHelper;
import app.template.picker.AnimationPickerFragment;
import app.template.picker.TemplateFragment;
import core.app.ui.gallery.StorageRequestListener;

import free.legend.intromaker.introtext.TextStartActivity;

public class HomeActivity extends AppCompatActivity implements Player.EventListener {
    /**
     * Hidden in onCreate; while it is visible, back press only hides it again.
     */
    public LinearLayout bottomSheet;

    /**
     * Both pickers are built once in onCreate and reused, so switching tabs keeps their state
     * instead of recreating them.
     */
    public TemplateFragment templateFragment;
    public AnimationPickerFragment textFragment;

    // Storage Permissions
    public StoragePermissionHelper mediaHelper;


    public interface HomeActivityListener {
        void onBottomSheetUseClicked(int id);
        void onBottomNavSelected(int id);
    }

    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(this);
        builder.setTitle("Storage Permission is required!");
        builder.setMessage("We are not able to store video until you grant this permission.");
        // The positive button passes this activity to StorageRequestListener, which handles what
        // happens after the user taps ok.
        builder.setPositiveButton("ok",new StorageRequestListener(this));
        builder.create().show();
        Toast.makeText(this, "Storage Permission is required in order to save the video !", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array counts as a denial. Only the first entry is checked, so
            // if the first permission is granted, no alert is shown even when later ones are
            // denied.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                showAlert();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);

        bottomSheet = findViewById(R.id.bottom_sheet_template_picker);
        bottomSheet.setVisibility(View.GONE);

       FrameLayout frameLayout = findViewById(R.id.frame_container);
        final Bundle bundle = new Bundle();


       VideoMessengerApplication appInstance = (VideoMessengerApplication)getApplication();

        templateFragment = new TemplateFragment();
        textFragment = new AnimationPickerFragment();
        mediaHelper = new StoragePermissionHelper(this);
        // Runs on every onCreate, including recreation after rotation; the answer comes back
        // through onRequestPermissionsResult.
        mediaHelper.requestStoragePermissions();
        // The tag must match the one in onclick_template so the same instance is found and shown
        // rather than added a second time.
        showFragment(templateFragment,"test 1");

    }


    @Override
    public void onBackPressed() {

        if(bottomSheet.getVisibility() == View.VISIBLE) {
            bottomSheet.setVisibility(View.GONE);
        }
        else {
            // Neither finish nor super.onBackPressed is called, so back press never closes this
            // activity; it opens TextStartActivity on top of it.
            startActivity(new Intent(this, TextStartActivity.class));
        }
    }


    @Override
    public void onResume() {
        VideoMessengerApplication appInstance = (VideoMessengerApplication)getApplication();

        super.onResume();
    }



    public void onclick_template(View view){
        showFragment(templateFragment,"test 1");
    }

    public void onclick_text(View view){
        showFragment(textFragment,"test 2");
    }

    // fragments logic
    public boolean showFragment(Fragment fragment, String tag) {
        // Returns false when no fragment has the tag and the given one is added, and true when an
        // existing fragment is shown instead. For example, the first call with "test 2" adds
        // textFragment and returns false; a later call finds it and returns true.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction  fragmentTransaction =  fragmentManager.beginTransaction();

        // The previous fragment is hidden, not removed, so its views and state stay alive for the
        // next switch.
        if (fragmentManager.getPrimaryNavigationFragment() != null)
            fragmentTransaction.hide(fragmentManager.getPrimaryNavigationFragment());

        Fragment fragment2 = fragmentManager.findFragmentByTag(tag);
        boolean check;
        if (fragment2 == null) {
            fragmentTransaction.add(R.id.frame_container, fragment, tag);
            check = false;
        } else {
            fragmentTransaction.show(fragment2);
            // The stored instance becomes the primary navigation fragment, so the next call hides
            // the fragment that is actually attached.
            fragment = fragment2;
            check = true;
        }

        fragmentTransaction.setPrimaryNavigationFragment(fragment);
        fragmentTransaction.setReorderingAllowed(true);
        // Commits synchronously, so a findFragmentByTag in the next call already sees this change;
        // allowing state loss avoids an exception when committing after state is saved.
        fragmentTransaction.commitNowAllowingStateLoss();
        return check;
    }


    // listener
    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }
            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }
            @Override
            public void onPositionDiscontinuity(int reason) {
            }
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, reason);
            }
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }
            @Override
            public void onLoadingChanged(boolean isLoading) {
            }
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }
            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }
            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }
            @Override
            public void onSeekProcessed(){}

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                // Request code 1 here arrives through the activity result callback, separate from
                // the permission callback that also checks code 1.
                if (requestCode == 1) {

                        if(resultCode != RESULT_OK)
                        {
                            Toast.makeText(getApplicationContext(), "Update flow failed! Result code: "+resultCode,
                                    Toast.LENGTH_LONG).show();
                        }
                        else
                            Toast.makeText(getApplicationContext(), "Update has been successfully installed",
                                    Toast.LENGTH_LONG).show();

                }

                // The base call is still made for every request code, so results meant for
                // fragments are passed on.
                super.onActivityResult(requestCode, resultCode, data);
            }
}
