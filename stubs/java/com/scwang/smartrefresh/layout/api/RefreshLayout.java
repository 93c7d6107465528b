// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves in
// this package (the served 2.x renamed its packages): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh after the given delay in milliseconds and hides the header. */
    void finishRefresh(int delayed);

    /** Ends the load-more state, so reaching the end of the content loads more again. */
    void finishLoadMore();
}
