/*
 * Serializable wrapper for button entities grouped as a list of lists.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:  资讯按钮
 */

public class ButtonData implements Serializable {

    private List<List<ButtonEntity>> data;

}
