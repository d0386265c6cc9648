// Stand-in for an outside library that no registry serves: called members only, see README.
package com.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/** Stand-in for the EaseUI kit (not served by any registry): message text, shown as it is (no emoji art). */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
