/*
 * Observes each thumbnail load started by TemplateAdapter2 as a Glide request listener. Both
 * callbacks return false, so Glide still handles failures and sets the loaded image on the target
 * as usual. The constructor does not keep the adapter it is given.
 */
package app.template.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ThumbnailListener2 implements RequestListener {

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        return false;
    }

    public ThumbnailListener2(TemplateAdapter2 adapter) {
    }
}
