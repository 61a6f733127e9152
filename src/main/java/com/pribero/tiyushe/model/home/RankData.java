/*
 * A Serializable holder for five lists of StarRankEntity, one per singles or doubles category,
 * plus an update-time string. The lists are independent: none is built from another, and each
 * stays null until set.
 */
package com.pribero.tiyushe.model.home;

import java.io.Serializable;
import java.util.List;

public class RankData implements Serializable {
	/**
	 * This list is declared at the top while the other four, and updateTime, are declared at the
	 * end. Declaration order has no effect on the accessors.
	 */
	private List<StarRankEntity> menssingles;

	public List<StarRankEntity> getMenssingles() {
		return menssingles;
	}

	public void setMenssingles(List<StarRankEntity> menssingles) {
		this.menssingles = menssingles;
	}

	public List<StarRankEntity> getWomenssingles() {
		return womenssingles;
	}

	public void setWomenssingles(List<StarRankEntity> womenssingles) {
		this.womenssingles = womenssingles;
	}

	public List<StarRankEntity> getMensdoubles() {
		return mensdoubles;
	}

	public void setMensdoubles(List<StarRankEntity> mensdoubles) {
		this.mensdoubles = mensdoubles;
	}

	public List<StarRankEntity> getWomensdoubles() {
		return womensdoubles;
	}

	public void setWomensdoubles(List<StarRankEntity> womensdoubles) {
		this.womensdoubles = womensdoubles;
	}

	public List<StarRankEntity> getMixeddoubles() {
		return mixeddoubles;
	}

	public void setMixeddoubles(List<StarRankEntity> mixeddoubles) {
		this.mixeddoubles = mixeddoubles;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	private List<StarRankEntity> womenssingles;
	private List<StarRankEntity> mensdoubles;
	private List<StarRankEntity> womensdoubles;
	private List<StarRankEntity> mixeddoubles;
	/**
	 * Kept as a raw string and never parsed here. Any date handling belongs to callers.
	 */
	private String updateTime;
}
