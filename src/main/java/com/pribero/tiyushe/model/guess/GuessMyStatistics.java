/*
 * Holds summary figures as strings: a count, a win rate and a profit. None is parsed or validated
 * here, so each keeps whatever format it was set with.
 */
package com.pribero.tiyushe.model.guess;

public class GuessMyStatistics {
    private String count;
    private String win_rate;
    private String profit;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
