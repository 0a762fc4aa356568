/*
 * Abstract holder of a list supplied at construction and returned as is by getDatas.
 */
package com.mireren.widget.grideview;

import java.util.List;

public abstract class OnSetDate<T> {



    private List<T> mDatas;

    public OnSetDate(List<T> datas) {
        this.mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }


}
