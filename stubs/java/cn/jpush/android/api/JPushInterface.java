// Stand-in for the JPush Android SDK, a push service (cloud, app key, native code) that cannot be had here:
// it keeps what it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean debugMode;
    public static Context context;
    public static int aliasSequence;
    public static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setAlias(Context ctx, int sequence, String newAlias) {
        aliasSequence = sequence;
        alias = newAlias;
    }
}
