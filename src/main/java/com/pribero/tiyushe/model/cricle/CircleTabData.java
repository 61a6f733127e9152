/*
 * Wraps a list of CircleTabEntity menu entries under the single field appMenu, with no logic
 * beyond get and set.
 */
package com.pribero.tiyushe.model.cricle;

import java.util.List;

public class CircleTabData {

    private List<CircleTabEntity> appMenu;

    public List<CircleTabEntity> getAppMenu() {
        return appMenu;
    }

    public void setAppMenu(List<CircleTabEntity> appMenu) {
        this.appMenu = appMenu;
    }
}
