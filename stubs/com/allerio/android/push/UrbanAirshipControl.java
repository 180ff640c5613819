/*
 * Stand-in for the Urban Airship push service the app registers its visitor alias with (a
 * third-party push service, not rebuilt here): it keeps the alias on the device and logs it.
 */
package com.allerio.android.push;

import android.content.Context;
import android.util.Log;

public class UrbanAirshipControl {

    public static void updateUrbanAirshipAlias(Context context, String alias) {
        context.getSharedPreferences("urbanairship", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        Log.i("UrbanAirship", "push alias: " + alias);
    }
}
