package free.legend.textanimationmaker.gifmaker;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import b.s.g;

/**
 * Hosts SettingsFragment in R.id.settings. Up navigation closes the screen.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.a(R.id.settings, new SettingsFragment(), null, 2);
        fragmentTransaction.a();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this activity and returns to the previous one. Returning true marks Up as
        // handled.
        finish();
        return true;
    }

    /**
     * Has no members of its own.
     */
    public static class  SettingsFragment extends g {

    }
}
