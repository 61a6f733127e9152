/*
 * A Serializable holder for one ranking row: a change value, country info, a list of player info
 * and a points string.
 */
package com.pribero.tiyushe.model.home;

import java.io.Serializable;
import java.util.List;

public class StarRankEntity implements Serializable {
	private RankChange change;
	private RankCountryInfo countryInfo;
	/**
	 * A list rather than a single object, so one row can hold several players.
	 */
	private List<RankPlayerInfo> playerInfo;
	/**
	 * Points are kept as text, so sorting by this field compares strings, not numbers.
	 */
	private String points;


	public RankChange getChange() {
		return change;
	}

	public void setChange(RankChange change) {
		this.change = change;
	}

	public RankCountryInfo getCountryInfo() {
		return countryInfo;
	}

	public void setCountryInfo(RankCountryInfo countryInfo) {
		this.countryInfo = countryInfo;
	}

	public List<RankPlayerInfo> getPlayerInfo() {
		return playerInfo;
	}

	public void setPlayerInfo(List<RankPlayerInfo> playerInfo) {
		this.playerInfo = playerInfo;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}
}
