// Stand-in for NestFullListView's NestFullListViewAdapter: the item layout, the items and how one is bound.
package com.mcxtzhang.nestlistview;

import java.util.List;

public abstract class NestFullListViewAdapter<T> {

    private final int layoutId;
    private final List<T> datas;

    public NestFullListViewAdapter(int layoutId, List<T> datas) {
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    int getLayoutId() {
        return layoutId;
    }

    List<T> getDatas() {
        return datas;
    }
}
