package com.pribero.tiyushe.testutil;

import android.content.Context;

import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.util.SharedPreUtil;

/** Stores a logged-in user the way a login does (uid, token and the user). */
public final class Accounts {

    private Accounts() {
    }

    public static User logIn(Context context, String uid, String name) {
        User user = new User();
        user.setUid(uid);
        user.setToken("tk" + uid);
        user.setUsername(name);
        SharedPreUtil.saveString(context, "uid", uid);
        SharedPreUtil.saveString(context, "token", user.getToken());
        SharedPreUtil.saveUser(context, user);
        return user;
    }
}
