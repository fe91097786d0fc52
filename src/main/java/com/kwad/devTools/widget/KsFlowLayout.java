/*
 * A wrapping row layout fed by a FlowAdapter. setAdapter subscribes to the adapter and binds
 * holders, and bindItems keeps one child per item in item order. place walks the children in that
 * order both to size the content and to lay it out. The adapter's listeners list is shared: the
 * layout adds itself there and takes itself out when a new adapter is set.
 */
package com.kwad.devTools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps them onto a new row when the row is full. The
 * children come from a FlowAdapter and are bound again when the adapter reports a change.
 */
public class KsFlowLayout extends ViewGroup {
    private final List<FlowViewHolder> holders = new ArrayList<>();
    /**
     * Kept in a field so the same listener object can be removed later; a new method reference
     * would not match in remove.
     */
    private final FlowAdapter.OnDataChangedListener dataListener = this::bindItems;
    private FlowAdapter adapter;

    public KsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * flowAdapter must not be null, since it is used right after being stored.
     */
    public void setAdapter(FlowAdapter flowAdapter) {
        if (adapter != null) {
            adapter.listeners.remove(dataListener);
        }
        adapter = flowAdapter;
        adapter.listeners.add(dataListener);
        // All old children and holders are dropped, so no view made by the previous adapter is
        // bound by the new one.
        removeAllViews();
        holders.clear();
        bindItems();
    }

    private void bindItems() {
        // Extra holders are removed from the end; with five holders and three items, the holders
        // at 4 and 3 go.
        while (holders.size() > adapter.getItemCount()) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        // Missing holders are created and added at the end, so the children stay in item order.
        while (holders.size() < adapter.getItemCount()) {
            FlowViewHolder holder = adapter.createViewHolder(this);
            holders.add(holder);
            addView(holder.itemView);
        }
        // Every holder is bound again, including ones whose item did not change.
        for (int i = 0; i < holders.size(); i++) {
            adapter.bindViewHolder(holders.get(i), i);
        }
    }

    /**
     * Walks the children row by row within maxWidth; lays them out when layout is true. Returns
     * {widest row, total height}.
     */
    private int[] place(int maxWidth, boolean layout) {
        // x and y are offsets inside the padding; widest tracks the longest row, margins included.
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no room, but INVISIBLE ones still do.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast holds because the layout-params overrides below give every child
            // MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child starts a new row only when it is not the first on its row, so a child wider
            // than maxWidth still gets a row of its own. Example: with maxWidth 100 and widths 40,
            // 50 and 30, the first two share row one (x reaches 90), and the third starts row two
            // at y equal to row one's height.
            if (x > 0 && x + width > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (layout) {
                // Padding and the left and top margins are added only to place the child; the
                // width used for wrapping already includes both side margins.
                int left = getPaddingLeft() + x + lp.leftMargin, top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += width;
            rowHeight = Math.max(rowHeight, height);
            widest = Math.max(widest, x);
        }
        // The height is the finished rows plus the last row; with no visible children both values
        // are 0.
        return new int[]{widest, y + rowHeight};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured against the whole width, with 0 used space, because rows are
            // only decided later in place.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // An unspecified width means no wrapping, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
            : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int[] size = place(maxWidth, false);
        // resolveSize keeps the content size within an AT_MOST limit and takes the given size for
        // EXACTLY.
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
            resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping here uses the width actually assigned, less padding.
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Children whose params are not MarginLayoutParams have them converted on add through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added with no params, as bindItems does for item views that have
        // none of their own.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies width and height from params of another type; the margins start at 0.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the size and margins of children declared in XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public abstract static class FlowAdapter {
        public interface OnDataChangedListener {
            void onDataChanged();
        }

        /**
         * KsFlowLayout reads this protected list as the enclosing class; its listener here calls
         * bindItems.
         */
        protected final List<OnDataChangedListener> listeners = new ArrayList<>();

        public abstract int getItemCount();

        public abstract FlowViewHolder createViewHolder(ViewGroup parent);

        public abstract void bindViewHolder(FlowViewHolder holder, int position);
    }

    public static class FlowViewHolder {
        public final View itemView;

        public FlowViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
