/*
 * Receives callbacks from the Renderer that ResolutionListener creates and forwards them to the
 * MainActivity reached through that listener. Progress goes to the rendering dialog, and a
 * finished file marks the activity as rendered, goes to the dialog and is passed to MediaScanner.
 * On a render error it stops the renderer, stores the "software encoder" preference so later
 * exports use FFmpeg, and asks for the FFmpeg dialog.
 */
package free.legend.textanimationmaker.gifmaker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.textstyle.MediaScanner;
import app.template.model.NamedIndex;

import free.legend.textanimationmaker.gifmaker.RenderEngine.RenderEngine;
import free.legend.textanimationmaker.gifmaker.RenderEngine.Renderer;

import java.io.File;

public class RenderEngineListener implements RenderEngine.InterfaceRenderEngine{
public final ResolutionListener resolutionListener;
public final NamedIndex resolution;
public final Renderer renderer;

public RenderEngineListener(ResolutionListener resolutionListener, NamedIndex resolution, Renderer renderer) {
        this.resolutionListener = resolutionListener;
        this.resolution = resolution;
        this.renderer = renderer;
        }

@Override
public void onRendered(File f) {
        resolutionListener.mainActivity.isRendered = true;
final Bundle bundle = new Bundle();
        bundle.putString("rendered_resolution", String.valueOf(resolution.index));
        resolutionListener.mainActivity.renderingDialog.onVideoRendered(f);
        new MediaScanner(resolutionListener.mainActivity.context, f);
        }

@Override
public void onProgressChange(final float progress) {
        Log.i(resolutionListener.mainActivity.fragmentTag, "onProgressChange: " + progress);
        resolutionListener.mainActivity.renderingDialog.updateProgress(progress);
        }

@Override
public void onRenderError(Exception e) {

        // fall back to the FFmpeg renderer with the software encoder
        renderer.stopRender();
        // The dialog is dismissed only while it is not rendering.
        if (!resolutionListener.mainActivity.renderingDialog.isRendering)
        resolutionListener.mainActivity.renderingDialog.dismiss();
final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(resolutionListener.mainActivity.context);
final SharedPreferences.Editor editor = pref.edit();
        editor.putString("software encoder", "software_encoder");
        editor.apply();
        // Uses the path the dialog was opened with, kept in ResolutionListener, rather than the
        // activity's current pendingPath.
        resolutionListener.mainActivity.showFfmpegRenderDialog(resolutionListener.path);

        }
        }
