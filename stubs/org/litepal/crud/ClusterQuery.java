// Replacement for LitePal's org.litepal.crud.ClusterQuery (LitePal is not served), written from the app's calls.
package org.litepal.crud;

import java.util.List;

/**
 * A query built by DataSupport.where(...): a where clause with "?" placeholders and its values.
 */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of modelClass's table that match the where clause, in insertion order. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
