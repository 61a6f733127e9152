/*
 * Pairs a label string with a list of TopSpecialEntity items. Both use plain accessors.
 */
package com.pribero.tiyushe.model.home;

import java.util.List;

public class TopSpecialData {
	private String applabel;
	private List<TopSpecialEntity> article;

	public String getApplabel() {
		return applabel;
	}

	public void setApplabel(String applabel) {
		this.applabel = applabel;
	}

	public List<TopSpecialEntity> getArticle() {
		return article;
	}

	public void setArticle(List<TopSpecialEntity> article) {
		this.article = article;
	}
}
