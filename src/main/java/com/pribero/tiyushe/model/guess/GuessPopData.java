/*
 * Holds six independent values set and read through plain accessors: an id, two per-day question
 * counts, a VIP marker, a list of day numbers and an odds string. There is no validation and no
 * logic tying the counts together.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessPopData {
	private String id;		//竞猜id
	private int max_limit;		//改天最大可竞猜问题数量
	private int can_use;     //普通用户改天剩可竞猜问题数量
	private String my_vip;		//VIP标识

	private List<Integer> days;		//可竞猜的天
	/**
	 * Odds are stored as text, so any arithmetic on them needs parsing first. The value is null
	 * until set.
	 */
	private String odds;

	public int getMax_limit() {
		return max_limit;
	}

	public void setMax_limit(int max_limit) {
		this.max_limit = max_limit;
	}

	/**
	 * An unset int reads as 0, so a count of zero looks the same as one that was never filled in.
	 */
	public int getCan_use() {
		return can_use;
	}

	public void setCan_use(int can_use) {
		this.can_use = can_use;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMy_vip() {
		return my_vip;
	}

	public void setMy_vip(String my_vip) {
		this.my_vip = my_vip;
	}

	public List<Integer> getDays() {
		return days;
	}

	public void setDays(List<Integer> days) {
		this.days = days;
	}

	public String getOdds() {
		return odds;
	}

	public void setOdds(String odds) {
		this.odds = odds;
	}
}
