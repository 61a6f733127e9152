/*
 * Maps a member's VIP flag and type to a drawable id for badges, in large and small variants.
 * Types 1, 2 and 3 each have their own icon. For a VIP any other type gets a generic member icon,
 * while for a non-VIP it gets 0. The zmt methods give the same result as the media methods with
 * isVip false.
 */
package com.pribero.tiyushe.util;

import com.pribero.tiyushe.R;

/**
 * 会员icon样式类型
 */

public class VipIconUtil {
    /**
     * 会员标识 大标
     */
    public static int mediaIconBig(boolean isVip, int memberType) {
        // Example: (true, 2) gives big_company_vip, (false, 2) gives certification_32_firm_icon
        // and (false, 5) gives 0.
        int resId;
        if (isVip) {
            if (memberType == 1) {
                resId = R.drawable.big_ayk_vip;
            } else if (memberType == 2) {
                resId = R.drawable.big_company_vip;
            } else if (memberType == 3) {
                resId = R.drawable.big_personage_vip;
            } else {
                resId = R.drawable.member_32_icon;
            }
        } else {

            if (memberType == 1) {
                resId = R.drawable.certification_32_ayk_icon;
            } else if (memberType == 2) {
                resId = R.drawable.certification_32_firm_icon;
            } else if (memberType == 3) {
                resId = R.drawable.certification_32_personage_icon;
            } else {
                // 0 is not a valid drawable id, so callers must check for it before showing the
                // icon.
                resId = 0;
            }
        }

        return resId;
    }

    /**
     * 会员标识 小标
     */
    public static int mediaIconSmall(boolean isVip, int memberType) {
        // Same mapping as mediaIconBig, using the small set of drawables.
        int resId;
        if (isVip) {
            if (memberType == 1) {
                resId = R.drawable.small_ayk_vip;
            } else if (memberType == 2) {
                resId = R.drawable.small_company_vip;
            } else if (memberType == 3) {
                resId = R.drawable.small_personage_vip;
            } else {
                resId = R.drawable.member_24_icon;
            }
        } else {

            if (memberType == 1) {
                resId = R.drawable.certification_24_ayk_icon;
            } else if (memberType == 2) {
                resId = R.drawable.certification_24_firm_icon;
            } else if (memberType == 3) {
                resId = R.drawable.certification_24_personage_icon;
            } else {
                resId = 0;
            }
        }
        return resId;
    }

    /**
     * 自媒体标识 大标
     */
    public static int zmtIconBig(int memberType) {
        // Matches mediaIconBig with isVip false, including 0 for unknown types.
        int resId;

        if (memberType == 1) {
            resId = R.drawable.certification_32_ayk_icon;
        } else if (memberType == 2) {
            resId = R.drawable.certification_32_firm_icon;
        } else if (memberType == 3) {
            resId = R.drawable.certification_32_personage_icon;
        } else {
            resId = 0;
        }


        return resId;
    }

    /**
     * 自媒体标识 小标
     */
    public static int zmtIconSmall(int memberType) {
        // Matches mediaIconSmall with isVip false, including 0 for unknown types.
        int resId;

        if (memberType == 1) {
            resId = R.drawable.certification_24_ayk_icon;
        } else if (memberType == 2) {
            resId = R.drawable.certification_24_firm_icon;
        } else if (memberType == 3) {
            resId = R.drawable.certification_24_personage_icon;
        } else {
            resId = 0;
        }

        return  resId;

    }
}
