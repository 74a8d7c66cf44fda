// Stand-in for ultra-ptr's PtrClassicFrameLayout (load-more variant): PtrFrameLayout with a text header and footer.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final TextView mHeaderText;
    private final TextView mFooterText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header and footer are plain text views in this stub, unlike the library's classic
        // header, which also shows a rotating arrow and a progress indicator.
        mHeaderText = indicator(Gravity.TOP);
        mFooterText = indicator(Gravity.BOTTOM);
        mHeaderView = mHeaderText;
        mFooterView = mFooterText;
        onStateChanged();
    }

    private TextView indicator(int gravity) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.DKGRAY);
        text.setVisibility(INVISIBLE);
        addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getIndicatorHeight(), gravity));
        text.setTranslationY(gravity == Gravity.TOP ? -getIndicatorHeight() : getIndicatorHeight());
        return text;
    }

    @Override
    protected void onStateChanged() {
        if (mHeaderText == null || mFooterText == null) {
            return;
        }
        if (isRefreshing()) {
            mHeaderText.setText("正在刷新...");
        } else {
            mHeaderText.setText(getOffset() >= getIndicatorHeight() ? "释放立即刷新" : "下拉刷新");
        }
        if (isLoadingMore()) {
            mFooterText.setText("正在加载...");
        } else {
            mFooterText.setText(-getOffset() >= getIndicatorHeight() ? "释放加载更多" : "上拉加载更多");
        }
    }
}
