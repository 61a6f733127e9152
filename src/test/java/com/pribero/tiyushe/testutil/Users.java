package com.pribero.tiyushe.testutil;

import android.content.Context;

import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.util.SharedPreUtil;

/** Logs a user in for a test the way the login stores one: the user, its uid and its token. */
public final class Users {

    private Users() {
    }

    public static User logIn(Context context) {
        User user = new User();
        user.setUid("42");
        user.setToken("tk");
        user.setUsername("li");
        SharedPreUtil.saveUser(context, user);
        SharedPreUtil.saveString(context, "uid", user.getUid());
        SharedPreUtil.saveString(context, "token", user.getToken());
        return user;
    }
}
