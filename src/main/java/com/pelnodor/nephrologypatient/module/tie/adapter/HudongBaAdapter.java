/*
 * Adapter for the comment list. Each row shows the commenter's avatar, name, role line, date and
 * comment text. When the comment has child replies, they appear in a nested RecyclerView driven by
 * ReplyAttentionAdapter. Rows are read by position from the list passed to the constructor, and
 * the item count comes from its size.
 */
package com.pelnodor.nephrologypatient.module.tie.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCommentListObj;
import com.pelnodor.nephrologypatient.tools.OtherUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 互动评论列表适配器
 */
public class HudongBaAdapter extends RecyclerView.Adapter<HudongBaAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private LayoutInflater inflater;
    private Context context;
    private int sw;
    private ForegroundColorSpan gray33Span;
    private ForegroundColorSpan blue58Span;
    private int gray33;
    private int blue58;
    /**
     * The list object passed in by the caller; rows read it directly by position.
     */
    List<GetCommentListObj.ResponseBean> lists;

    public HudongBaAdapter(Context context, List<GetCommentListObj.ResponseBean> mlist) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        lists = mlist;
        // Half the screen width left after subtracting 60dp. For example, a 1080px screen at 3x
        // density gives (1080 - 180) / 2 = 450px.
        sw = (OtherUtils.getScreenWidth(context) - OtherUtils.dip2px(context, 60.0F)) / 2;
        gray33 = context.getResources().getColor(R.color.gray_33);
        blue58 = context.getResources().getColor(R.color.blue_58);
        gray33Span = new ForegroundColorSpan(gray33);
        blue58Span = new ForegroundColorSpan(blue58);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_release_details, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Avatar path is appended to the server base address; Glide shows img05 if loading fails.
        Glide.with(context)
                .load("http://server.example/" + lists.get(position).getF_HeadPortrait())
                .error(R.mipmap.img05)
                .into(holder.ivUserAvatar);
        holder.tvUseName.setText(lists.get(position).getF_UserName());

        // User type "1" shows the fixed label "用户". Any other type shows department and title, for
        // example department "A" and title "B" give "A(B)".
        if (lists.get(position).getF_UserType().equals("1")) {
            holder.tvUsePosition.setText("用户");//用户
        } else {
            holder.tvUsePosition.setText(lists.get(position).getF_DepartmentName() + "(" + lists.get(position).getF_TitleName() + ")");
        }
        holder.tvItemDate.setText(lists.get(position).getF_CreatorTime());
        holder.tvItemEva.setText(lists.get(position).getF_Comment());
        // The text colour is set on every bind, so a recycled row never keeps a colour from an
        // earlier use.
        holder.tvItemEva.setTextColor(gray33);
        if (lists.get(position).getChildNodeList().size() > 0) {
            // Each bind that has replies builds a fresh layout manager and a fresh
            // ReplyAttentionAdapter over that comment's child list.
            holder.rcvReply.setLayoutManager(new LinearLayoutManager(context));
            ReplyAttentionAdapter adapter = new ReplyAttentionAdapter(context, lists.get(position).getChildNodeList());
            holder.rcvReply.setAdapter(adapter);
        } else {
            // recycled holders must not keep replies of another comment
            holder.rcvReply.setAdapter(null);
        }
        holder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return  lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_avatar)
        CircleImageView ivUserAvatar;
        @BindView(R.id.tv_use_name)
        TextView tvUseName;
        @BindView(R.id.tv_use_position)
        TextView tvUsePosition;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_item_date)
        TextView tvItemDate;
        @BindView(R.id.tv_item_eva)
        TextView tvItemEva;
        @BindView(R.id.rcv_reply)
        RecyclerView rcvReply;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated item view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Click callback receiving the clicked view and its row position; it is stored through
     * setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
