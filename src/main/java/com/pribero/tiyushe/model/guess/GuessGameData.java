/*
 * Lists guessable matches as GuessMatch entries, with an intro link and a my_vip string alongside.
 * Each GuessMatch also carries its own introduce_url, separate from the one here.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessGameData {
    private String introduce_url;  //介绍链接
    /**
     * Kept as a string; its format is not checked here.
     */
    private String my_vip;
    private List<GuessMatch> match_list;

    public String getMy_vip() {
        return my_vip;
    }

    public void setMy_vip(String my_vip) {
        this.my_vip = my_vip;
    }

    public String getIntroduce_url() {
        return introduce_url;
    }

    public void setIntroduce_url(String introduce_url) {
        this.introduce_url = introduce_url;
    }

    public List<GuessMatch> getMatch_list() {
        return match_list;
    }

    public void setMatch_list(List<GuessMatch> match_list) {
        this.match_list = match_list;
    }
}
