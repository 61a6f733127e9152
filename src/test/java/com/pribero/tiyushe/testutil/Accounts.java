/*
 * Builds a test user and saves it through SharedPreUtil so the app sees a logged-in account; the
 * short overload fills in a fixed uid and name.
 */
package com.pribero.tiyushe.testutil;

import android.content.Context;

import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.util.SharedPreUtil;

/** A logged-in user, stored the way a login stores one (user, uid and token). */
public final class Accounts {

    private Accounts() {
    }

    public static User logIn(Context context) {
        return logIn(context, "42", "李宗伟");
    }

    public static User logIn(Context context, String uid, String name) {
        User user = new User();
        user.setUid(uid);
        // The token is derived from the uid, so uid "42" gives "tk42".
        user.setToken("tk" + uid);
        user.setUsername(name);
        user.setMobile("13800000000");
        // The uid and token are saved under their own keys as well as inside the saved user.
        SharedPreUtil.saveString(context, "uid", uid);
        SharedPreUtil.saveString(context, "token", user.getToken());
        SharedPreUtil.saveUser(context, user);
        return user;
    }
}
