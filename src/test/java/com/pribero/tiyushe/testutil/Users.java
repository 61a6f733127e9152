package com.pribero.tiyushe.testutil;

import android.content.Context;

import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.util.SharedPreUtil;

/** Logs a user in the way a finished login does: uid, token and the user are stored. */
public final class Users {

    private Users() {
    }

    public static User logIn(Context context, String uid) {
        User user = new User();
        user.setUid(uid);
        user.setToken("tk" + uid);
        user.setUsername("user" + uid);
        SharedPreUtil.saveString(context, "uid", uid);
        SharedPreUtil.saveString(context, "token", user.getToken());
        SharedPreUtil.saveUser(context, user);
        return user;
    }
}
