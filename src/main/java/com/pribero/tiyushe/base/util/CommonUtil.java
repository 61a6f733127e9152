/*
 * Reads the protocol-acceptance flag from the private shared preferences file, returning false
 * when the flag has never been stored.
 */
package com.pribero.tiyushe.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribero.tiyushe.base.constant.SpKeys;

public class CommonUtil {

    public static boolean isAcceptProtocol(Context context) {
        SharedPreferences shared = context.getSharedPreferences(SpKeys.SHARED,
                Context.MODE_PRIVATE);
        return shared.getBoolean(SpKeys.KEY_ACCEPT,false);
    }
}
