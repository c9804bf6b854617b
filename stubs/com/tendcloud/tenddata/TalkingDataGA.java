// Stand-in for the TalkingData Game Analytics SDK's class TalkingDataGA, which no registry
// serves: each report is written as one Log line under TAG, the line the SDK would send.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {

    public static final String TAG = "TalkingDataGA";

    public static void init(Context context, String appID, String channel) {
        Log.i(TAG, "init appID=" + appID + " channel=" + channel);
    }

    /** A random id made on the install's first call and kept in its SharedPreferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).commit();
        }
        return deviceId;
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i(TAG, "onEvent " + eventId + " " + eventData);
    }
}
