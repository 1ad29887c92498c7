package app.ads;

import android.app.Activity;

/**
 * The one ad helper, core.app.util.common.ads.AdManager, under the name MainActivity still imports
 * (to go once that import points at the helper itself).
 */
public class AdManager extends core.app.util.common.ads.AdManager {
    public AdManager(Activity activity) {
        super(activity);
    }
}
