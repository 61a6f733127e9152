package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * Sign-up information for a club activity: the price and the activity state text.
 */
public class ActivityInfoEntity implements Serializable {
    private String price;
    /**
     * Null until set, so check getActivity_info() before reading its state.
     */
    private ActivityInfo activity_info;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    /** The activity's state as text for the sign-up screen. */
    public static class ActivityInfo implements Serializable {
        /**
         * The nested class is static, so it keeps no reference to an enclosing object and
         * serializes on its own.
         */
        private String status_desc;

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }
    }
}
