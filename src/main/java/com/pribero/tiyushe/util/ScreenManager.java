/*
 * A process-wide singleton holding weak references to registered activities, so the list itself
 * keeps none of them alive. pushActivity and isHaveActivity first drop cleared or finishing
 * entries. popAllActivityExceptOne empties the list and finishes the activities that are still
 * open.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面栈：登录、地区选择、订单等多级页面调用 pushActivity 登记，
 * 完成后用 popAllActivityExceptOne 一次关闭它们。
 */
public class ScreenManager {

    private static ScreenManager instance;
    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    private ScreenManager() {
    }

    public static synchronized ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        prune();
        for (WeakReference<Activity> ref : activityStack) {
            // Compared by identity, so the same instance is registered at most once.
            if (ref.get() == activity) {
                return;
            }
        }
        activityStack.add(new WeakReference<>(activity));
    }

    /** 登记的页面中是否有该类且尚未结束的页面 */
    public boolean isHaveActivity(Class<?> cls) {
        prune();
        for (WeakReference<Activity> ref : activityStack) {
            Activity activity = ref.get();
            // equals on the class means subclasses of cls do not match.
            if (activity != null && activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /** 关闭所有登记过的页面并清空页面栈 */
    public void popAllActivityExceptOne() {
        // The list is cleared before any finish call, so code that pushes or checks during finish
        // sees an empty stack, while the loop walks a private copy.
        List<WeakReference<Activity>> copy = new ArrayList<>(activityStack);
        activityStack.clear();
        for (WeakReference<Activity> ref : copy) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void prune() {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing()) {
                it.remove();
            }
        }
    }
}
