/*
 * Table of home top-bar entries, with update and login flags and a version string.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:  资讯表单
 */

public class HomeTable implements Serializable {

    /**
     * Both boolean flags default to false when never set.
     */
    private boolean isUpdate;

    private boolean isLogin;

    private String version;

    private List<HomeTopBar> list;

    /**
     * Named getIsUpdate rather than isUpdate, so JavaBeans-style introspection sees a property
     * called isUpdate, and renaming this getter would change that property name.
     */
    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<HomeTopBar> getList() {
        return list;
    }

    public void setList(List<HomeTopBar> list) {
        this.list = list;
    }
}
