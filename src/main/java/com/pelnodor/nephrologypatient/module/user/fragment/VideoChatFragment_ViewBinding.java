/*
 * Binds VideoChatFragment's view fields from the inflated root by resource id, and routes taps on
 * tv_commit to its onViewClicked; unbind undoes both. Each lookup is required, so a layout that
 * lacks one of these ids, or holds a view of another class there, makes the constructor throw with
 * the quoted field name in the message.
 */
package com.pelnodor.nephrologypatient.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyEditText;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class VideoChatFragment_ViewBinding implements Unbinder {
    private VideoChatFragment target;

    /**
     * Kept so unbind can still remove the click listener after the fragment's own field has been
     * cleared.
     */
    private View viewTvCommit;

    @UiThread
    public VideoChatFragment_ViewBinding(final VideoChatFragment target, View source) {
        this.target = target;

        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.edReply = Utils.findRequiredViewAsType(source, R.id.ed_reply, "field 'edReply'", MyEditText.class);
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", MyTextView.class);
        viewTvCommit = view;
        // The debouncing listener ignores taps that follow one another too quickly, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutReplyCommit = Utils.findRequiredViewAsType(source, R.id.layout_reply_commit, "field 'layoutReplyCommit'", LinearLayout.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatFragment target = this.target;
        // Clearing target before anything else makes a second unbind call fail here instead of
        // working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.edReply = null;
        target.tvCommit = null;
        target.layoutReplyCommit = null;
        target.ptrLayout = null;

        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
