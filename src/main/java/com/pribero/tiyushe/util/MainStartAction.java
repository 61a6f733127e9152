/*
 * Builds and fires Intents that open MainActivity with routing extras stored under the keys
 * declared here; the kind of Context passed in decides whether a new-task flag is added.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pribero.tiyushe.activity.MainActivity;

/**
 * 进入主界面的入口：启动页、推送和网页回到首页都通过这里打开 MainActivity。
 * MainActivity 读取 goMainTabType（3 我的，4 打开 newsUrl 详情页）。
 */
public class MainStartAction {

    public static final Class<?> mainClass = MainActivity.class;

    public static final String KEY_TYPE = "goMainTabType";
    public static final String KEY_URL = "newsUrl";
    public static final String KEY_TITLE = "newsTitle";

    /** 打开主界面，并按 type 继续跳转（如 4：打开 url 网页） */
    public static void startAction(Context context, int type, String url, String title) {
        Intent intent = new Intent(context, mainClass);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        // Starting an activity from a non-Activity Context, such as an Application or a Service,
        // needs FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 主界面不在时点击推送：先打开主界面，再由它打开推送的网页 */
    public static void startPushActionWeb(Context context, String title, String url, String id,
                                          String countComment, String table, int type) {
        // Unlike startAction, this always adds NEW_TASK. newsId, commentCount, table and web_type
        // are plain literal keys rather than the constants above, so the reader must use the same
        // spellings.
        Intent intent = new Intent(context, mainClass);
        intent.putExtra(KEY_TYPE, 4);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra("newsId", id);
        intent.putExtra("commentCount", countComment);
        intent.putExtra("table", table);
        intent.putExtra("web_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
