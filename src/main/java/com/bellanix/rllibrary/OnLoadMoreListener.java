/*
 * Called by SwipeToLoadLayout each time setLoadingMore(true) runs with a listener set.
 */
package com.bellanix.rllibrary;

public interface OnLoadMoreListener {

    void onLoadMore();
}
