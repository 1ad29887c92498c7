/*
 * A single static map shared by every instance; getAssetsCache returns that live map, so an entry
 * added anywhere is seen everywhere.
 */
package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

import java.util.HashMap;

/**
 * Keeps, for the whole app, the local copies of the templates' downloaded background assets: remote
 * url to local path.
 */
public class TemplateUtils {

    private static final HashMap<String, String> assetsCache = new HashMap<>();

    public HashMap<String, String> getAssetsCache() {
        return assetsCache;
    }
}
