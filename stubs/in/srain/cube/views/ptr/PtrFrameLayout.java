// Stand-in for ultra-ptr's PtrFrameLayout (load-more variant): pulling the content down refreshes, pulling it up at its end loads more.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private static final float RESISTANCE = 0.5f;

    protected View mHeaderView;
    protected View mFooterView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private int mState = IDLE;
    private final int mTouchSlop;
    private final int mIndicatorHeight;
    private float mDownY;
    private float mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /** Ends a refresh or a load-more: the content goes back into place. */
    public void refreshComplete() {
        // This stub snaps the content and indicators straight back to offset zero. Ultra-ptr's
        // PtrFrameLayout instead scrolls the header back with an animation once the refresh
        // completes.
        mState = IDLE;
        moveTo(0);
    }

    protected int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    /** Lets the indicators follow the pull and the state. */
    protected void onStateChanged() {
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || content == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mState == IDLE) {
                    if (dy > mTouchSlop && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView)) {
                        mState = PULL_DOWN;
                    } else if (dy < -mTouchSlop && mPtrHandler instanceof PtrDefaultHandler2
                            && ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, content, mFooterView)) {
                        mState = PULL_UP;
                    }
                    if (mState != IDLE) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mState == PULL_DOWN) {
                    moveTo(Math.max(0, dy * RESISTANCE));
                    return true;
                }
                if (mState == PULL_UP) {
                    moveTo(Math.min(0, dy * RESISTANCE));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == PULL_DOWN || mState == PULL_UP) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        boolean down = mState == PULL_DOWN;
        if (Math.abs(mOffset) < mIndicatorHeight) {
            mState = IDLE;
            moveTo(0);
            return;
        }
        mState = down ? REFRESHING : LOADING;
        moveTo(down ? mIndicatorHeight : -mIndicatorHeight);
        if (down) {
            mPtrHandler.onRefreshBegin(this);
        } else {
            ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(offset - mIndicatorHeight);
            mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(offset + mIndicatorHeight);
            mFooterView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
        onStateChanged();
    }

    protected float getOffset() {
        return mOffset;
    }

    protected boolean isRefreshing() {
        return mState == REFRESHING;
    }

    protected boolean isLoadingMore() {
        return mState == LOADING;
    }
}
