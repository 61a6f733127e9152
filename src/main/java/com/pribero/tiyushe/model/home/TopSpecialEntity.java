/*
 * Holds five strings for one item: title, index image, app URL, comment count and module. Each has
 * a plain getter and setter.
 */
package com.pribero.tiyushe.model.home;

public class TopSpecialEntity {
	private String title;
	private String indeximage;
	private String appurl;
	/**
	 * The comment count is a string, so numeric comparisons need parsing first.
	 */
	private String commentscount;
	private String module;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getIndeximage() {
		return indeximage;
	}

	public void setIndeximage(String indeximage) {
		this.indeximage = indeximage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAppurl() {
		return appurl;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public String getCommentscount() {
		return commentscount;
	}

	public void setCommentscount(String commentscount) {
		this.commentscount = commentscount;
	}
}
