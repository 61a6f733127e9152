/*
 * Pairs a count with a list of GroupCricleEntity items. The count is stored on its own and is
 * never computed from or checked against the list size, so the two can disagree.
 */
package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;
import java.util.List;

public class GoupAttentionData implements Serializable {
    //圈子数量
    private int my_group_count;
    //我的圈子列表
    private List<GroupCricleEntity> my_group_list;

    public List<GroupCricleEntity> getMy_group_list() {
        return my_group_list;
    }

    public int getMy_group_count() {
        return my_group_count;
    }

    public void setMy_group_count(int my_group_count) {
        this.my_group_count = my_group_count;
    }

    public void setMy_group_list(List<GroupCricleEntity> my_group_list) {
        this.my_group_list = my_group_list;
    }

}
