/*
 * Binds forum posts to RecyclerView rows inflated from item_tie_ba. Each bind fills the author,
 * role label, text, date, counts and follow state from one ResponseBean, and rebuilds the row of
 * post images from the pipe-separated F_TalkImages. It wires three taps: follow and collect go to
 * the optional BackCall with the tapped view id and the position, and a tap on the row opens
 * HuDongBaActivity with the post id under "forumid". The adapter reads the caller's list directly
 * and never changes it.
 */
package com.pelnodor.nephrologypatient.module.tie.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.tie.activity.HuDongBaActivity;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetTieBaListObj;
import com.pelnodor.nephrologypatient.tools.BackCall;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.vondear.rxtools.RxActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 话题吧帖子列表适配器
 */
public class TieBaAdapter extends RecyclerView.Adapter<TieBaAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setBackCall; while it is null, taps on follow and collect do nothing.
     */
    private BackCall backCall;
    /**
     * The caller's own list, not a copy, so additions made by the caller show only after they
     * notify the adapter.
     */
    List<GetTieBaListObj.ResponseBean> mbeanList;

    public TieBaAdapter(Context context, List<GetTieBaListObj.ResponseBean> beanList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        mbeanList = beanList;
    }

    public void setBackCall(BackCall backCall) {
        this.backCall = backCall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_tie_ba, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GetTieBaListObj.ResponseBean bean = mbeanList.get(position);
        Glide.with(context)
                .load("http://server.example/" + bean.getF_HeadPortrait())
                .error(R.mipmap.img05)
                .into(holder.ivUserAvatar);
        holder.tvUseName.setText(bean.getF_UserName());
        //患者发的帖子没有医生
        boolean byDoctor = !TextUtils.isEmpty(bean.getDoctorID());
        // Department "A" with title "B" gives "A(B)".
        holder.tvUsePosition.setText(byDoctor ? bean.getF_DepartmentName() + "(" + bean.getF_TitleName() + ")" : "用户");
        holder.tvItemEva.setText(bean.getF_TalkInfor());
        holder.tvItemDate.setText(bean.getF_CreatorTime());
        holder.tvComment.setText("评论 " + bean.getF_NumberOfReviews());
        // Only IsCollection "0" gives the not-collected label; any other value, null included,
        // gives 已收藏. For example, "0" and 12 show "收藏 12".
        holder.tvCollect.setText(("0".equals(bean.getIsCollection()) ? "收藏 " : "已收藏 ") + bean.getF_CollectionTimes());
        // Only IsFollow "1" shows as followed.
        holder.tvAttention.setText("1".equals(bean.getIsFollow()) ? "已关注" : "关注");
        holder.tvAttention.setVisibility(byDoctor ? View.VISIBLE : View.GONE);

        //帖子图片，多张以|分隔
        holder.llImages.removeAllViews();
        String imgs = bean.getF_TalkImages();
        if (imgs != null && imgs.length() > 0) {
            // Three images fit across the width left after 60dp. For a 1080 px screen where dip2px
            // returns 180, size = (1080 - 180) / 3 = 300 px square.
            int size = (OtherUtils.getScreenWidth(context) - OtherUtils.dip2px(context, 60)) / 3;
            // split takes a regex, so the pipe is escaped. "a||b|" yields "a", "", "b" because
            // trailing empty strings are dropped, and the middle empty one is skipped below.
            for (String img : imgs.split("\\|")) {
                if (img.length() == 0) {
                    continue;
                }
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(0, OtherUtils.dip2px(context, 6), OtherUtils.dip2px(context, 6), 0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.llImages.addView(imageView, params);
                Glide.with(context).load("http://server.example/" + img).error(R.mipmap.img24).into(imageView);
            }
        }

        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backCall != null) {
                    // The view id tells the single BackCall which button was tapped.
                    backCall.deal(R.id.tv_attention, position);
                }
            }
        });
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backCall != null) {
                    backCall.deal(R.id.tv_collect, position);
                }
            }
        });
        //打开帖子的评论
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("forumid", bean.getF_Id());
                RxActivityUtils.skipActivity(context, HuDongBaActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mbeanList.size();
    }

    /**
     * Fields are bound by ButterKnife in the constructor, so they are set before the first
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_avatar)
        CircleImageView ivUserAvatar;
        @BindView(R.id.tv_use_name)
        TextView tvUseName;
        @BindView(R.id.tv_use_position)
        TextView tvUsePosition;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.tv_item_eva)
        TextView tvItemEva;
        @BindView(R.id.ll_images)
        LinearLayout llImages;
        @BindView(R.id.tv_item_date)
        TextView tvItemDate;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_collect)
        TextView tvCollect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
