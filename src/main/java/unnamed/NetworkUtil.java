/*
 * Reports whether a Wi-Fi or mobile data connection is up.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{

    public NetworkUtil()
    {
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
        // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; no other network type is
        // checked.
        NetworkInfo wifiinfo = connectivitymanager.getNetworkInfo(1);
        NetworkInfo networkinfo = connectivitymanager.getNetworkInfo(0);
        return wifiinfo != null && wifiinfo.isConnected() || networkinfo != null && networkinfo.isConnected();
    }
}
