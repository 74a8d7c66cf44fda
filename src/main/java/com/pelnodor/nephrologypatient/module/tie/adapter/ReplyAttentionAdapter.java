/*
 * Renders each reply as one line: the five-character label "医生回复：" followed by the reply text. The
 * label is coloured gray_99 and the rest gray_33. Colours are applied by rebuilding the TextView's
 * text as a SpannableStringBuilder. The list constructor supplies the rows; the count constructor
 * stores only a count and sets no list.
 */
package com.pelnodor.nephrologypatient.module.tie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCommentListObj;

import java.util.List;

/**
 * 名称：相关话题回复adapter
 */
public class ReplyAttentionAdapter extends RecyclerView.Adapter<ReplyAttentionAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private int count;
    /**
     * Span instances are created once per adapter and reused for every row.
     */
    private ForegroundColorSpan gray9Span;
    private ForegroundColorSpan gray3Span;
    List<GetCommentListObj.ResponseBean> list;

    public ReplyAttentionAdapter(Context context, int count) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.count = count;
        gray9Span = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_99));
        gray3Span = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_33));
    }

    public ReplyAttentionAdapter(Context context, List<GetCommentListObj.ResponseBean> mlist) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        list = mlist;
        gray9Span = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_99));
        gray3Span = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_33));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_reply_attention, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvItemReply.setText("医生回复：" + list.get(position).getF_Comment());

        // The spans go on a fresh builder made from the plain text just set, and setText(style)
        // then replaces that text.
        SpannableStringBuilder style = new SpannableStringBuilder(holder.tvItemReply.getText().toString());
        // "医生回复：" is exactly five characters, so 0 to 5 covers the label. For a reply "ok", the
        // text is 7 long and gray_33 covers 5 to 7. Changing the label means changing the 5.
        style.setSpan(gray9Span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(gray3Span, 5, holder.tvItemReply.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvItemReply.setText(style);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the list constructor.
        return  list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_reply)
        MyTextView tvItemReply;

        ViewHolder(View view) {
            super(view);
            // Fills tvItemReply from the inflated item view.
            ButterKnife.bind(this, view);
        }
    }
}
