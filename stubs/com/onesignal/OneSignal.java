// Stand-in for OneSignal's push SDK (com.onesignal.OneSignal, 3.x style startInit/init calls): it
// keeps the settings and ids it is started with and registers for no push.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder initBuilder;
    public static String googleProjectNumber;
    public static String appId;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static class Builder {
        public Context context;
        public OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }
    }

    public static Builder startInit(Context context) {
        initBuilder = new Builder(context);
        return initBuilder;
    }

    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = oneSignalAppId;
    }
}
