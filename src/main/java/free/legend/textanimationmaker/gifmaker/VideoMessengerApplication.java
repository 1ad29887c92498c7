/*
 * Application subclass that starts OneSignal and holds app-wide state. onCreate stores the
 * application context in a static field. It then reads the OneSignal project number and app id
 * from manifest meta-data and passes them to init. The template list, the selected template and
 * the draft template live here so that any component with the Application can read and replace
 * them through the getters and setters.
 */
package free.legend.textanimationmaker.gifmaker;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.onesignal.OneSignal;

import free.legend.textanimationmaker.gifmaker.Template.Template;

import java.util.ArrayList;

public class VideoMessengerApplication extends Application  {
    /**
     * Null until onCreate runs. It is assigned before the OneSignal setup, so it is set even if
     * that setup fails.
     */
    public static Context appContext;
    public Template draftTemplate;
    public ArrayList<Template> templates = new ArrayList();
    public Template selectedTemplate;

    @Override  // android.app.Application
    public void onCreate() {
        super.onCreate();
        VideoMessengerApplication.appContext = this.getApplicationContext();
        OneSignal.Builder builder = OneSignal.startInit(this);
        OneSignal.OSInFocusDisplayOption notificationType = OneSignal.OSInFocusDisplayOption.Notification;
        builder.inFocusDisplaying(notificationType);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        Context context = this;
        // Any failure, such as missing meta-data, is caught and printed, so the app still starts
        // without OneSignal being initialised.
        try {
            // Without GET_META_DATA metaData is null and the getString call below throws.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            String googleProjectNumber = metaData.getString("onesignal_google_project_number");
            // Values longer than four characters lose their first four, so "abcd1234" becomes
            // "1234". Shorter values pass through unchanged, and null is passed on as null.
            if(googleProjectNumber != null && googleProjectNumber.length() > 4) {
                googleProjectNumber = googleProjectNumber.substring(4);
            }

            String appId = metaData.getString("onesignal_app_id");
            OneSignal.init(context, googleProjectNumber, appId);
        }
        catch(Throwable t) {
            t.printStackTrace();
        }
    }

    public VideoMessengerApplication() {
        super();
        this.templates = new ArrayList();
        // The selected template is non-null from construction, while draftTemplate stays null
        // until setDraftTemplate is called.
        this.selectedTemplate = new Template();
    }

    public ArrayList<Template> getTemplates() {
        return this.templates;
    }

    public void setSelectedTemplate(Template t) {
        this.selectedTemplate = t;
    }

    public void setTemplates(ArrayList<Template> templates) {
        this.templates = templates;
    }

    public Template getSelectedTemplate() {
        return this.selectedTemplate;
    }

    public void setDraftTemplate(Template t) {
        this.draftTemplate = t;
    }

    public Template getDraftTemplate() {
        return this.draftTemplate;
    }
}
