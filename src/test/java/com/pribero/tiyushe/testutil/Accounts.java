package com.pribero.tiyushe.testutil;

import android.content.Context;

import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.util.SharedPreUtil;

/** A logged-in user, stored the way the web login stores one (user, uid and token). */
public final class Accounts {

    private Accounts() {
    }

    public static void logIn(Context context) {
        User user = new User();
        user.setUid("42");
        user.setToken("tk");
        user.setUsername("李宗伟");
        user.setMobile("13800000000");
        SharedPreUtil.saveUser(context, user);
        SharedPreUtil.saveString(context, "uid", "42");
        SharedPreUtil.saveString(context, "token", "tk");
    }
}
