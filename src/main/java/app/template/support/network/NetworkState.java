/*
 * Static shortcut to the NetworkChecker singleton's isNetworkAvailable, for callers that only have
 * a Context.
 */
package app.template.support.network;

import android.content.Context;

import app.network.check.NetworkChecker;

/**
 * The template list's name for NetworkChecker.isNetworkAvailable.
 */
public class NetworkState {
    public static boolean isConnected(Context context) {
        return NetworkChecker.instance.isNetworkAvailable(context);
    }
}
