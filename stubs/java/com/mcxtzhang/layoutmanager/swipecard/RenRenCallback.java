// Stand-in for the swipe-card layout manager library (com.mcxtzhang.layoutmanager.swipecard), which no
// registry here serves. An androidx ItemTouchHelper callback for OverLayCardLayoutManager: the top card
// can be swiped away in any direction, and a swiped card moves to the back of the list.
package com.mcxtzhang.layoutmanager.swipecard;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class RenRenCallback extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter mAdapter;
    private final List<?> mData;

    public RenRenCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List<?> data) {
        mAdapter = adapter;
        mData = data;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getLayoutPosition() != 0) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        if (position >= 0 && position < mData.size()) {
            Collections.rotate(mData.subList(position, mData.size()), -1);
            mAdapter.notifyDataSetChanged();
        }
    }
}
