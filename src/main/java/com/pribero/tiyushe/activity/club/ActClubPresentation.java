/*
 * Displays the club introduction layout. Both init hooks are empty, so the screen shows only what
 * activity_club_presentation defines.
 */
package com.pribero.tiyushe.activity.club;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;

/**
 * <p>Description:  俱乐部简介</p >
 */

public class ActClubPresentation extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_presentation;
    }
}
