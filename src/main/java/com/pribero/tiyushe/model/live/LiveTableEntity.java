/*
 * Holds one menu entry for a live page, with its name, a module key string, liveId, webUrl,
 * specialId and problemId, each behind a plain getter and setter.
 */
package com.pribero.tiyushe.model.live;

public class LiveTableEntity {
    /**
     * Module key values to compare with the module field; matching is left to callers, since
     * nothing in this class checks that module holds one of them.
     */
    public static final String TABLE_MOUDLE_MESSAGE = "chat";
    public static final String TABLE_MOUDLE_DATA = "data";
    public static final String TABLE_MOUDLE_PLAN = "plan_log";
    public static final String TABLE_MOUDLE_FORECAST = "forecast";
    public static final String TABLE_MOUDLE_WEB = "mall";

    private String name;
    private String module;
    private String liveId;
    private String webUrl;
    private String specialId;
    private int problemId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public int getProblemId() {
        return problemId;
    }

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }
}
