/*
 * Both drawing passes go through headerFor, which keeps one header view holder and rebinds and
 * remeasures it for each section before use. getItemOffsets opens a gap the header's height above
 * each row that begins a section. onDrawOver paints a header into that gap for each visible
 * section start. For the first visible child it paints that row's section header, held no higher
 * than the list's top padding. nextSectionTop gives the top of the following section's first row,
 * so the held header can be pushed up by the header below it.
 */
package com.mireren.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws each section's header above the section's first row (making room for it), and keeps the
 * header of the section at the top of the list pinned there until the next header pushes it up.
 * For vertical lists.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private RecyclerView.ViewHolder header;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A row starts a section when its header id is non-negative and it is the first row or its id
     * differs from the row above. For example, ids 4, 4, 7 give true, false, true.
     */
    private boolean startsSection(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    /** The header bound and laid out for the section of position. */
    @SuppressWarnings("unchecked")
    private View headerFor(RecyclerView parent, int position) {
        // The holder is created on first use and then rebound for every section, so it has to be
        // measured again on each call.
        if (header == null) {
            header = adapter.onCreateHeaderViewHolder(parent);
        }
        View view = header.itemView;
        adapter.onBindHeaderViewHolder(header, position);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed layout height is measured exactly. Match-parent, wrap-content or no layout
        // params let the header take its natural height.
        int height = lp != null && lp.height >= 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The width is the list's width minus its horizontal padding, so the header lines up with
        // the padded content.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                View.MeasureSpec.EXACTLY);
        view.measure(width, height);
        // The view is laid out at the origin; onDrawOver places it by translating the canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position, and positions past the adapter's count, get no offset.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && startsSection(position)) {
            outRect.top = headerFor(parent, position).getHeight();
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        float left = parent.getPaddingLeft();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()
                    || adapter.getHeaderId(position) < 0) {
                continue;
            }
            // The first visible child always draws its section's header (the held one); later
            // children draw a header only where a section begins.
            boolean first = i == 0;
            if (!first && !startsSection(position)) {
                continue;
            }
            View view = headerFor(parent, position);
            int height = view.getHeight();
            float top;
            if (first) {
                // The top section's header stays at the top, pushed up by the next section's header.
                top = Math.max(parent.getPaddingTop(), child.getTop() - height);
                int next = nextSectionTop(parent, i, adapter.getHeaderId(position));
                if (next != Integer.MIN_VALUE) {
                    // Example: header height 50 and the next section's row top at 80. The next
                    // header is drawn at 80 - 50 = 30 and this one at min(top, 80 - 100 = -20), so
                    // this header spans -20..30 and its bottom meets the next header's top.
                    top = Math.min(top, next - 2 * height);
                }
            } else {
                top = child.getTop() - height;
            }
            // Saving and restoring keeps each translate from adding to the next header's position.
            canvas.save();
            canvas.translate(left, top);
            view.draw(canvas);
            canvas.restore();
        }
    }

    /** Top of the first visible row after index i that starts another section. */
    private int nextSectionTop(RecyclerView parent, int i, long id) {
        // Rows carrying the current id are skipped. Integer.MIN_VALUE means no later section start
        // is visible, and the caller then does not push the header.
        for (int j = i + 1; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount()
                    && adapter.getHeaderId(position) != id && startsSection(position)) {
                return child.getTop();
            }
        }
        return Integer.MIN_VALUE;
    }
}
