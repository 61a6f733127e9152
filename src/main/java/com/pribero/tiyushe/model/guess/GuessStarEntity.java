/*
 * Holds one selectable entry of thirteen fields: a numeric problem flag, a PK result, ids, odds,
 * team data, two booleans, rate strings, a team name and a list of integers. Every field has a
 * plain getter and setter. No value is computed from another.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessStarEntity {
	/**
	 * Stored as an int, not a boolean, so callers compare it against numbers. Unset it reads 0.
	 */
	private int has_problem;
	private GuessPkEntity pk_result;
	private String team_id;
	private String item_id;  //问题ID
	private String odds;
	/**
	 * The doubled m carries into getTeamm_key and setTeamm_key. Renaming the field without the
	 * accessors breaks nothing here, but renaming the accessors breaks their callers.
	 */
	private String teamm_key;
	private List<GuessGameAvatarEntity> team;
	/**
	 * Both this flag and is_win default to false. Their getters are named isIs_check and isIs_win.
	 */
	private boolean is_check;

	/**
	 * These accessors sit above the is_win declaration. Java allows a field to be used before the
	 * line that declares it.
	 */
	public boolean isIs_win() {
		return is_win;
	}

	public void setIs_win(boolean is_win) {
		this.is_win = is_win;
	}

	private boolean is_win;
	/**
	 * Win and support rates are strings, so any percentage maths needs parsing first.
	 */
	private String win_rate;
	private String support_rate;
	private String team_name;
	/**
	 * getHistory returns the stored list itself, so edits through it change this object.
	 */
	private List<Integer> history;

	public GuessPkEntity getPk_result() {
		return pk_result;
	}

	public void setPk_result(GuessPkEntity pk_result) {
		this.pk_result = pk_result;
	}

	public String getSupport_rate() {
		return support_rate;
	}

	public void setSupport_rate(String support_rate) {
		this.support_rate = support_rate;
	}

	public List<Integer> getHistory() {
		return history;
	}

	public void setHistory(List<Integer> history) {
		this.history = history;
	}

	public String getWin_rate() {
		return win_rate;
	}

	public void setWin_rate(String win_rate) {
		this.win_rate = win_rate;
	}

	public boolean isIs_check() {
		return is_check;
	}

	public void setIs_check(boolean is_check) {
		this.is_check = is_check;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public String getTeamm_key() {
		return teamm_key;
	}

	public void setTeamm_key(String teamm_key) {
		this.teamm_key = teamm_key;
	}

	public String getOdds() {
		return odds;
	}

	public void setOdds(String odds) {
		this.odds = odds;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public List<GuessGameAvatarEntity> getTeam() {
		return team;
	}

	public void setTeam(List<GuessGameAvatarEntity> team) {
		this.team = team;
	}

	public String getTeam_name() {
		return team_name;
	}

	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}

	public int getHas_problem() {
		return has_problem;
	}

	public void setHas_problem(int has_problem) {
		this.has_problem = has_problem;
	}
}
