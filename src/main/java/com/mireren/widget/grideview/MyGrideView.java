/*
 * Hosts an inflated layout holding two nested list views and shows one adapter in both. setAdapter
 * stores the adapter in both fields and calls updateUI to bind them, while mnotifyDataSetChanged
 * refreshes each list from the adapter it already holds.
 */
package com.mireren.widget.grideview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mireren.paysdk.R;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;

import java.util.List;

public class MyGrideView extends FrameLayout {

    private NestFullListView left, right;
    private NestFullListViewAdapter LeftAdapter, rightAdapter;
    /**
     * Built without a Looper argument, so it handles messages on the constructing thread's looper;
     * message code 100 re-binds both stored adapters.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    updateUI();
                    break;
            }
        }
    };

    public MyGrideView(Context context) {
        super(context);
        init(context);
    }

    public MyGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // No parent is passed, so the root's XML layout params are dropped and addView applies
        // this FrameLayout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mygirdeview, null);
        left = (NestFullListView) view.findViewById(R.id.left);
        right = (NestFullListView) view.findViewById(R.id.right);
        addView(view);
    }


    public void setAdapter(NestFullListViewAdapter adapter) {
        // Both lists get the same adapter instance and so show the same data; the fields must be
        // set before updateUI reads them.
        this.LeftAdapter = adapter;
        this.rightAdapter = adapter;
        updateUI();
    }

    private void updateUI() {
        left.setAdapter(LeftAdapter);
        right.setAdapter(rightAdapter);
    }

    public void mnotifyDataSetChanged() {
        right.updateUI();
        left.updateUI();
    }

    public void setDate(AllDate date) {
        this.allDate = date;
    }

    private AllDate allDate;


    private boolean isOdd(int length) {
        if ((length & 1) == 1) {
            return false;
        } else {
            return true;
        }
    }

    public static class AllDate<T> extends OnSetDate {


        public AllDate(List datas) {
            super(datas);
        }

        /**
         * The raw OnSetDate superclass makes the inherited getDatas return a raw List, which this
         * override retypes as List<T>.
         */
        @Override
        public List<T> getDatas() {
            return super.getDatas();
        }
    }
}
