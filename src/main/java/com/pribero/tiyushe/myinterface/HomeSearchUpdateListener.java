/*
 * Callback that hands a SearchInfoEntity to the listener to run the search.
 */
package com.pribero.tiyushe.myinterface;

import com.pribero.tiyushe.model.home.SearchInfoEntity;

public interface HomeSearchUpdateListener {
    void search(SearchInfoEntity searchEntity);
}
