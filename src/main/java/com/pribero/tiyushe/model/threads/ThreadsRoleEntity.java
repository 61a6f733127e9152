/*
 * Holds one join flag, a primitive boolean that reads false until setIs_join is called.
 */
package com.pribero.tiyushe.model.threads;

public class ThreadsRoleEntity {

    private boolean is_join;

    public boolean isIs_join() {
        return is_join;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }
}
