/*
 * Reports whether the device has an active network that is both available and connected, keeping
 * the answer in a field and sharing one static instance.
 */
package app.network.check;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker
{
    public boolean connected = false;

    public ConnectivityManager connectivityManager;

    public static NetworkChecker instance = new NetworkChecker();

    public boolean isNetworkAvailable(Context context)
    {
        try 
        {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so the result is false without
            // calling its methods.
            connected = networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
            return connected;


        } 
        catch (Exception e) 
        {
            System.out.println(new StringBuilder().append("CheckConnectivity Exception: ").append(e.getMessage()).toString());
            Log.v("connectivity", e.toString());
        }
        // Reached only after an exception, and returns the last cached value.
        return connected;
    }
}
