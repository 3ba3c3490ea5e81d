/*
 * Stand-in for lb.library.PinnedHeaderListView (the pinned-header list view of the "lb.library"
 * ListView library, which is not served): a ListView that keeps the current section's header
 * pinned over its top edge, pushed up by the next section's first row.
 */
package lb.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    /**
     * Implemented by the list's adapter: whether a header shows at a position, and its content.
     */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position);
    }

    private View headerView;
    private boolean headerVisible;
    private boolean transparencyChanges = true;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    /**
     * When enabled, a header being pushed up fades out as it goes.
     */
    public void setEnableHeaderTransparencyChanges(boolean enable) {
        transparencyChanges = enable;
    }

    /**
     * Called by the adapter as the list scrolls, with the first visible position.
     */
    public void configureHeaderView(int position) {
        ListAdapter adapter = getAdapter();
        if (headerView == null || !(adapter instanceof PinnedHeaderAdapter)) {
            return;
        }
        PinnedHeaderAdapter headerAdapter = (PinnedHeaderAdapter) adapter;
        int state = headerAdapter.getPinnedHeaderState(position);
        headerVisible = state != PinnedHeaderAdapter.PINNED_HEADER_GONE;
        if (!headerVisible) {
            return;
        }
        headerAdapter.configurePinnedHeader(headerView, position);
        int headerHeight = headerView.getMeasuredHeight();
        int top = 0;
        View firstView = getChildAt(0);
        if (state == PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP && firstView != null && firstView.getBottom() < headerHeight) {
            top = firstView.getBottom() - headerHeight;
        }
        headerView.setAlpha(transparencyChanges && headerHeight > 0 ? (headerHeight + top) / (float) headerHeight : 1f);
        headerView.layout(0, top, headerView.getMeasuredWidth(), top + headerHeight);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
