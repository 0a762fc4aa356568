// Part of the base-rvadapter stand-in: tells a wrapper that its inner adapter's rows changed.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;

class InnerChanges extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter wrapper;

    InnerChanges(RecyclerView.Adapter wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        wrapper.notifyDataSetChanged();
    }
}
