/*
 * Called by SwipeToLoadLayout each time setRefreshing(true) runs with a listener set.
 */
package com.bellanix.rllibrary;

public interface OnRefreshListener {

    void onRefresh();
}
