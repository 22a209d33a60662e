/*
 * On a connectivity broadcast, reloads the remote ads config through RemoteConfigLoader only when
 * a network is connected, RemoteConfigLoader.hasRetried is false and HomeActivity.instance is set.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.language.voicetranslator.Activity.HomeActivity;

import app.home.listener.HomeAdCallback;
import ads.config.RemoteConfigLoader;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which this check treats
            // as disconnected.
            boolean isConnected = networkInfo != null && networkInfo.isConnected();
            if (isConnected && !RemoteConfigLoader.hasRetried && HomeActivity.instance != null) {
                HomeActivity homeActivity = HomeActivity.instance;
                RemoteConfigLoader.loadConfig(homeActivity, new HomeAdCallback(homeActivity));
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();

        }

    }

}
