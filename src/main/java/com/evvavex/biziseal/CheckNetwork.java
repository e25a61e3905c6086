/*
 * Reports whether the device lacks a usable connection. It walks every network the
 * ConnectivityManager knows, keeps the state seen for mobile, Wi-Fi and Bluetooth types, and
 * returns false only when one of those is CONNECTED.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class CheckNetwork {

    public static boolean checkFailure(Context context){
        NetworkInfo.State rt_state =  NetworkInfo.State.DISCONNECTED ;
        NetworkInfo.State wi_state =  NetworkInfo.State.DISCONNECTED ;
        NetworkInfo.State bt_state =  NetworkInfo.State.DISCONNECTED ;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, the check counts as a failure.
        if(connectivityManager==null) return true;
        // Android version 5.0 (API level 21)
        Network[] networks = connectivityManager.getAllNetworks();
        NetworkInfo networkInfo;
        for(Network network : networks){
            networkInfo = connectivityManager.getNetworkInfo(network);
            // Networks whose info is no longer available are skipped, and the states gathered so
            // far stay unchanged.
            if(networkInfo == null) continue;
            if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                rt_state =  networkInfo.getState() ;
            }
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI ){
                wi_state =  networkInfo.getState() ;
            }
            if(networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH ){
                bt_state =  networkInfo.getState() ;
            }
        }
        // Other network types are ignored, so a device reachable only through one of them still
        // returns true. States are overwritten in loop order, so with two networks of the same
        // type the later one's state decides.
        if(rt_state == NetworkInfo.State.CONNECTED || wi_state == NetworkInfo.State.CONNECTED || bt_state == NetworkInfo.State.CONNECTED){
            return false;
        }
        return true;
    }
}
