/*
 * After the list paints its own children, onDrawOver takes the first visible item and walks back
 * to the nearest position whose view type the adapter marks as pinned. It then paints a private
 * copy of that header on top of the list. The copy is a ViewHolder created and bound through the
 * adapter itself and cached with its view type and bound position. A registered data observer
 * clears the bound position on any change, so the next frame rebinds. Swapping the list's adapter
 * drops the cache and moves the observer to the new adapter.
 */
package com.jalmeren.common.widget;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 悬停分组头：列表滚动时，把第一个可见条目所在分组的头部画在列表顶端；
 * 下一个分组头滚上来时把它顶出去。
 * 适配器须实现 {@link PinnedHeaderAdapter}，说明哪些 viewType 是分组头。
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderAdapter {
        boolean isPinnedViewType(int viewType);
    }

    private RecyclerView.Adapter mAdapter;
    /**
     * Created outside RecyclerView's recycling, so it is never a child of the list. It is reused
     * while the header view type stays the same.
     */
    private RecyclerView.ViewHolder mHeaderHolder;
    /**
     * -1 means no holder has been created yet.
     */
    private int mHeaderViewType = -1;
    /**
     * The position last bound into mHeaderHolder. NO_POSITION forces a rebind on the next draw.
     */
    private int mHeaderPosition = RecyclerView.NO_POSITION;

    /**
     * 数据一变，缓存的头部内容就可能过期，下次绘制时重新绑定
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            reset();
        }
    };

    /**
     * Only the bound position is cleared, so the holder is kept and rebound rather than created
     * again.
     */
    private void reset() {
        mHeaderPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Reference comparison. It is also true on the first draw, when mAdapter is still null.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mAdapter = adapter;
            mHeaderHolder = null;
            mHeaderViewType = -1;
            reset();
            if (mAdapter != null) {
                mAdapter.registerAdapterDataObserver(mDataObserver);
            }
        }
        // An adapter without PinnedHeaderAdapter is still observed, but nothing is drawn.
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinnedAdapter = (PinnedHeaderAdapter) adapter;

        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // The count check guards against child positions that are stale right after a data change.
        if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= adapter.getItemCount()) {
            return;
        }
        // For example, with headers at 0 and 5 and first visible position 3, the result is 0.
        int headerPosition = findHeaderPosition(adapter, pinnedAdapter, firstPosition);
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = getHeaderView(parent, adapter, headerPosition);
        if (header == null) {
            return;
        }

        // 下一个分组头的顶部进入悬停头的范围时，悬停头跟着往上移
        int top = parent.getPaddingTop();
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only items after the pinned header can push it. Stale positions are skipped.
            if (position == RecyclerView.NO_POSITION || position <= headerPosition
                    || position >= adapter.getItemCount()) {
                continue;
            }
            if (pinnedAdapter.isPinnedViewType(adapter.getItemViewType(position))) {
                int childTop = child.getTop() + Math.round(child.getTranslationY());
                if (childTop < top + header.getHeight()) {
                    // For example, a header 48 px high, top padding 0 and the next header's top at
                    // 30 give offset -18. The copy is then drawn from -18 to 30 and looks pushed
                    // up.
                    offset = childTop - (top + header.getHeight());
                }
                // Only the first following header matters, so the scan stops there, whether or not
                // it overlaps.
                break;
            }
        }

        int save = c.save();
        // The header is laid out at 0,0, so the canvas translation alone places it inside the left
        // and top padding.
        c.translate(parent.getPaddingLeft(), top + offset);
        c.clipRect(0, 0, header.getWidth(), header.getHeight());
        header.draw(c);
        // restoreToCount also undoes any saves header.draw may have left unbalanced.
        c.restoreToCount(save);
    }

    /**
     * 从 position 往前找最近的分组头位置，找不到返回 NO_POSITION
     */
    private int findHeaderPosition(RecyclerView.Adapter adapter, PinnedHeaderAdapter pinnedAdapter, int position) {
        // Starts at position itself, so a first visible header returns its own position.
        for (int i = position; i >= 0; i--) {
            if (pinnedAdapter.isPinnedViewType(adapter.getItemViewType(i))) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 用适配器自己的 ViewHolder 生成头部 View，并按列表宽度测量、布局
     */
    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, RecyclerView.Adapter adapter, int headerPosition) {
        int viewType = adapter.getItemViewType(headerPosition);
        // A new holder is needed only when the view type changes. Resetting mHeaderPosition then
        // makes the fresh holder get bound below.
        if (mHeaderHolder == null || mHeaderViewType != viewType) {
            mHeaderHolder = adapter.createViewHolder(parent, viewType);
            mHeaderViewType = viewType;
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        if (mHeaderHolder == null) {
            return null;
        }
        View header = mHeaderHolder.itemView;
        if (mHeaderPosition != headerPosition) {
            // bindViewHolder runs the adapter's normal binding for that position.
            adapter.bindViewHolder(mHeaderHolder, headerPosition);
            mHeaderPosition = headerPosition;
        }

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The height is UNSPECIFIED, so the header takes the height it asks for. The width is
        // exact minus padding. For example, width 1080 with paddings 16 and 16 gives a
        // MATCH_PARENT header exactly 1048 px.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        header.measure(childWidthSpec, childHeightSpec);
        // Laid out by hand because the view is never attached to a parent that would do it.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
