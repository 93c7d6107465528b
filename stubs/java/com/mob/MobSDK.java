// Stand-in for the MobSDK sign-up library, served only from Mob's own repository and needing its cloud:
// it keeps the context it is given.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
