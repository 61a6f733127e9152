/*
 * Holds one page of a video "more" listing: news items, nearby local entries and the paging
 * record. Each part is stored and returned by reference with no checks.
 */
package com.pribero.tiyushe.model.video;

import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.localservices.LocalEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频更多实体
 */
public class MoreViedoEntity implements Serializable {

	/**
	 * Declared as List, while list below is declared as ArrayList. The two setters therefore
	 * accept different collection types.
	 */
	private List<LocalEntity> around;

	private ArrayList<News> list;
	private PageEntity page;

	public List<LocalEntity> getAround() {
		return around;
	}

	public void setAround(List<LocalEntity> around) {
		this.around = around;
	}

	public PageEntity getPage() {
		return page;
	}

	public void setPage(PageEntity page) {
		this.page = page;
	}

	public ArrayList<News> getList() {
		return list;
	}

	public void setList(ArrayList<News> list) {
		this.list = list;
	}
}
