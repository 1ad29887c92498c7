// Stand-in for OneSignal's push SDK (com.onesignal.OneSignal, 3.x style startInit/init calls): it
// keeps the project number and app id it is started with and registers for no push.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static String googleProjectNumber;
    public static String appId;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static class Builder {
        /**
         * Not kept here; in OneSignal these govern in-app display and unsubscribing.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = oneSignalAppId;
    }
}
