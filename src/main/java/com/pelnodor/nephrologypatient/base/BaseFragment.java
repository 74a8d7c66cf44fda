/*
 * Base class for fragments. onAttach stores the context and onCreateView inflates getContentView
 * without attaching it. onViewCreated then calls initView before initData, so both run after the
 * view exists.
 */
package com.pelnodor.nephrologypatient.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View v);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 支持库 25 的 Fragment 只有 getLayoutInflater(Bundle)
     */
    public LayoutInflater getLayoutInflater() {
        // Uses the host activity's inflater; getActivity returns null while the fragment is not
        // attached.
        return LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentView(), container, false);
    }

    /**
     * 子类在 onCreateView 中绑定控件之后再初始化
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
