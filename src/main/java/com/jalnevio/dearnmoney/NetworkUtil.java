package com.jalnevio.dearnmoney;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * True when mobile or Wi-Fi is connected or connecting. Every other state, including suspended
     * or unknown, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // network type 0 is mobile data, 1 is Wi-Fi
        if (stateOf(connectivityManager, 0) == NetworkInfo.State.CONNECTED ||
                stateOf(connectivityManager, 0) == NetworkInfo.State.CONNECTING ||
                stateOf(connectivityManager, 1) == NetworkInfo.State.CONNECTING ||
                stateOf(connectivityManager, 1) == NetworkInfo.State.CONNECTED) {

            return true;
        } else if (
                stateOf(connectivityManager, 0) == NetworkInfo.State.DISCONNECTED ||
                        stateOf(connectivityManager, 1) == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    // A network type that the device lacks (a Wi-Fi-only tablet has no mobile data) has no info,
    // and counts as UNKNOWN.
    private static NetworkInfo.State stateOf(ConnectivityManager connectivityManager, int type) {
        NetworkInfo info = connectivityManager.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

}
