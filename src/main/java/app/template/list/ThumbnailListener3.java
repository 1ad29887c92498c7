package app.template.list;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks return false and keep no state; the constructor ignores its adapter.
 */
public class ThumbnailListener3 implements c.c.a.s.e_2 {

    @Override
    public boolean a(c.c.a.o.n.r exception, Object model, c.c.a.s.j.h target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, c.c.a.s.j.h target, c.c.a.o.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        return false;
    }

    public ThumbnailListener3(TemplateAdapter3 adapter) {
    }
}
