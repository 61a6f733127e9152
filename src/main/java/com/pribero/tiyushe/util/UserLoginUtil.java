/*
 * Handles a login response by parsing the JSON into a User, clearing the stored cookie, asking the
 * match list to refresh and marking the activity result OK. It then hands the user to WebViewLogin
 * for the web-side login, and binds push for the uid once that login succeeds.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.myinterface.LoginCallback;
import com.pribero.tiyushe.net.UserHttpRequest;

public class UserLoginUtil {
    public static void handleLogin(final BaseActivity context, final UserHttpRequest httpRequest, String data) {
        try {
            final User user = JSONObject.parseObject(data, User.class);
            SharedPreUtil.saveString(context, "cookie", "");
            MatchUtil.refreshGameList(context, "com.pribero.tiyushe.activity.match.refreshList");
            context.setResult(Activity.RESULT_OK);
            context.showLoadingDialog();
            // With type 0, WebViewLogin saves the user and finishes this activity on success, and
            // it runs this callback before that finish.
            WebViewLogin.getInstance(context).login(0, user, new LoginCallback() {
                @Override
                public void loginSuccess() {
                    context.dismissLoadingDialog();
                    //绑定服务号
                    httpRequest.pushBound(HttpRequestCode.USER_PUSH_BOUND, user.getUid());
                }

                @Override
                public void loginFail() {
                    context.dismissLoadingDialog();
                }
            });
        }catch (Exception e){
            context.showShortToast("数据处理出错");
        }
    }
}
