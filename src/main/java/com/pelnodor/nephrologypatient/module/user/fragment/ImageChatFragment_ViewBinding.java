/*
 * Fills ImageChatFragment's view fields from its root view, wires the commit button to
 * onViewClicked, and undoes both on unbind. Every lookup is required, so a layout missing any of
 * the five ids fails when binding. unbind may run only once.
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

public class ImageChatFragment_ViewBinding implements Unbinder {
  private ImageChatFragment target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View tvCommitView;

  @UiThread
  public ImageChatFragment_ViewBinding(final ImageChatFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.edReply = Utils.findRequiredViewAsType(source, R.id.ed_reply, "field 'edReply'", MyEditText.class);
    // Looks the view up once and uses it both for the field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", MyTextView.class);
    tvCommitView = view;
    // ButterKnife's debouncing listener suppresses repeat clicks that come in quick succession
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutReplyCommit = Utils.findRequiredViewAsType(source, R.id.layout_reply_commit, "field 'layoutReplyCommit'", LinearLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.edReply = null;
    target.tvCommit = null;
    target.layoutReplyCommit = null;
    target.ptrLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
