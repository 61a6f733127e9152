/*
 * Collects the user's sign-up view of one activity: a nested Waigua with two int counts, text
 * fields for the together count, the fee and the waiting label, an int waiting value, and the
 * activity itself as ActivityInfoEntity.ActivityInfo. The text and int forms are independent,
 * since show_waiting is not derived from waiting, so both have to be set for them to agree. Waigua
 * is a static nested class, so it can be created without a GetSignInfoEntity instance.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * Sign-up details of a club activity for the user: extra people brought along, fee and waiting state.
 */
public class GetSignInfoEntity implements Serializable {
    private Waigua waigua;
    private String together_count;
    private String show_waiting;
    /**
     * total_fee is text, so any sum or comparison on it needs parsing by the caller.
     */
    private String total_fee;
    private int waiting;
    private ActivityInfoEntity.ActivityInfo activity_info;

    public Waigua getWaigua() {
        return waigua;
    }

    public void setWaigua(Waigua waigua) {
        this.waigua = waigua;
    }

    public String getTogether_count() {
        return together_count;
    }

    public void setTogether_count(String together_count) {
        this.together_count = together_count;
    }

    public String getShow_waiting() {
        return show_waiting;
    }

    public void setShow_waiting(String show_waiting) {
        this.show_waiting = show_waiting;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

    public ActivityInfoEntity.ActivityInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoEntity.ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    /** How many extra men and women the user brings along. */
    public static class Waigua implements Serializable {
        /**
         * Both counts are ints that read 0 until set, so an unset count cannot be told apart from
         * zero.
         */
        private int waigua_man;
        private int waigua_woman;

        public int getWaigua_man() {
            return waigua_man;
        }

        public void setWaigua_man(int waigua_man) {
            this.waigua_man = waigua_man;
        }

        public int getWaigua_woman() {
            return waigua_woman;
        }

        public void setWaigua_woman(int waigua_woman) {
            this.waigua_woman = waigua_woman;
        }
    }
}
