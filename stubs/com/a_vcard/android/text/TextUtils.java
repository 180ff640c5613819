/*
 * Stand-in for the android-vcard library's TextUtils (not served by any registry): the one
 * member the app calls.
 */
package com.a_vcard.android.text;

public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
