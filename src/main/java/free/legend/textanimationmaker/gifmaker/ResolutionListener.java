/*
 * Acts as the rendering dialog's listener, set by showRenderDialog. Closing the dialog clears the
 * activity's dialogShowing flag. Choosing a resolution builds a Renderer over the activity's
 * preview views and gives it an app-named folder in external storage, with a RenderEngineListener
 * receiving its callbacks.
 */
package free.legend.textanimationmaker.gifmaker;

import android.os.Environment;

import app.template.model.NamedIndex;

import free.legend.textanimationmaker.gifmaker.Fragments.RenderingDialog;
import free.legend.textanimationmaker.gifmaker.RenderEngine.Renderer;

import java.io.File;

public class ResolutionListener implements RenderingDialog.RenderingDialogListener{
public final MainActivity mainActivity;
public final String path;

public ResolutionListener(MainActivity mainActivity, String path) {
        this.mainActivity = mainActivity;
        this.path = path;
        }

@Override
public void onDialogClosed() {
        mainActivity.dialogShowing = false;
        }

@Override
public void onResolutionSelected(final NamedIndex resolution) {


        final File file = new File(Environment.getExternalStorageDirectory(), mainActivity.getResources().getString(R.string.app_name));
        file.mkdirs();


        // Renderer gets the activity's pendingPath as it is at selection time, which can differ
        // from path if onCropResult or another show call changed it since.
        final Renderer renderer = new Renderer(mainActivity.context,
        mainActivity.previewFrame,
        mainActivity.mainImageView,
        mainActivity.renderBgAnimationView,
        mainActivity.animationView,
        mainActivity.pendingPath, resolution.index);

        renderer.setInterfaceRenderEngine(new RenderEngineListener(this, resolution, renderer));
        renderer.setSource(file);
        }
        }
