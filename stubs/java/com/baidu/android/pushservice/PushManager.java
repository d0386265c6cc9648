// Stand-in for an outside library that no registry serves: called members only, see README.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for Baidu push (a service not rebuilt here): starting it only logs. */
public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i("PushManager", "push service not available; startWork ignored");
    }
}
