/*
 * Feeds a RecyclerView with one row per consultation record: the doctor's avatar and name, a line
 * with sex, age and creation time, and either a reply or a no-reply button. The list is held by
 * reference, so the owner changes its contents in place and calls notifyDataSetChanged. Button
 * taps are not handled here; they are forwarded with the row position to the BackCall given to
 * setBackCall. The from string picks the mode: "video" hides both buttons, and any other value
 * picks one button from the record's start time and service length.
 */
package com.pelnodor.nephrologypatient.module.user.adapter;

import android.content.Context;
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
import com.pelnodor.nephrologypatient.bean.TimeBean;
import com.pelnodor.nephrologypatient.module.user.network.response.GetPatientMailList;
import com.pelnodor.nephrologypatient.tools.BackCall;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.pelnodor.nephrologypatient.tools.TimeTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ImageChatAdapter extends RecyclerView.Adapter<ImageChatAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    List<GetPatientMailList.ResponseBean> lists;
    String from;
    GetPatientMailList.ResponseBean entity;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GetPatientMailList.ResponseBean getContent() {
        return entity;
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
        @BindView(R.id.tv_noreply)
        TextView tvNoReply;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private BackCall backCall;

    public void setBackCall(BackCall backCall) {
        this.backCall = backCall;
    }

    /**
     * from must not be null, since onBindViewHolder calls from.equals on it.
     */
    public ImageChatAdapter(Context context, List<GetPatientMailList.ResponseBean> lists,
                            String from) {
        this.from = from;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
        // Half of the screen width less 60dp, computed once. For example, a 1080-pixel screen
        // where 60dp converts to 180 pixels gives (1080 - 180) / 2 = 450.
        sw = (OtherUtils.getScreenWidth(context) - OtherUtils.dip2px(context, 60)) / 2;
        gray33 = context.getResources().getColor(R.color.gray_33);
        blue58 = context.getResources().getColor(R.color.blue_58);
        gray33Span = new ForegroundColorSpan(gray33);
        blue58Span = new ForegroundColorSpan(blue58);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_imagechat, parent, false);
        return new ViewHolder(v);
    }

    private int sw;
    private int gray33, blue58;
    private ForegroundColorSpan gray33Span, blue58Span;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are reattached on every bind and read the holder's layout position at tap
        // time. A recycled holder therefore reports the row it shows now, not the position
        // captured when it was bound.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                // With no BackCall set, the tap does nothing.
                if (backCall != null) {
                    backCall.deal(R.id.tv_reply, position);
                }
            }
        });
        holder.tvNoReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (backCall != null) {
                    // Also passes R.id.tv_reply, so the fragment's single tv_reply case receives
                    // taps from either button.
                    backCall.deal(R.id.tv_reply, position);
                }
            }
        });
        String age = lists.get(position).getAge();
        String sex = lists.get(position).getSex();
        // A null or empty age shows nothing; otherwise the age-unit suffix is appended, so "25"
        // gets the suffix after it.
        if (age != null && !age.equals("")) {
            age = age + "岁";
        } else {
            age = "";
        }
        if (sex == null) {
            sex = "";
        }
        // With sex "F" and age "25", the line reads F, a space, 25 with its suffix, four spaces,
        // then the creation time. A missing sex or age leaves only the separators.
        holder.tvUsePosition.setText(sex + " " + age + "    " + lists.get(position).getF_CreatorTime());
        if (from.equals("video")) {
            holder.tvNoReply.setVisibility(View.GONE);
            holder.tvReply.setVisibility(View.GONE);
            // The avatar path is appended to a fixed image host. A failed load shows the img05
            // placeholder.
            Glide.with(context).load("http://img.example/" + lists.get(position).getDoctorHeadPortrait()).error(R.mipmap.img05).into(holder.ivUserAvatar);
            holder.tvUseName.setText(lists.get(position).getDoctorName());
        } else {
            Glide.with(context).load("http://img.example/" + lists.get(position).getDoctorHeadPortrait()).error(R.mipmap.img05).into(holder.ivUserAvatar);
            holder.tvUseName.setText(lists.get(position).getDoctorName());
            String F_StartZXTime = lists.get(position).getF_StartZXTime();
            // A null or empty start time falls to the final else, which shows only the no-reply
            // button.
            if (F_StartZXTime != null && !F_StartZXTime.equals("")) {
                String nowTime = CommonTool.getNowDateTime();
                TimeBean bean = TimeTool.getDateTimeDifference(F_StartZXTime, nowTime);
                // F_ServiceTime must be a numeric string, or Long.parseLong throws. With "30" the
                // limit is 1800. A difference of 0 days, 0 hours and 1200 seconds shows no-reply,
                // while any day or hour count above zero shows reply.
                String F_ServiceTime = lists.get(position).getF_ServiceTime();
                // service time is given in minutes
                if (bean.getDay() <= 0 && bean.getHour() <= 0 && bean.getSecond() < Long.parseLong(F_ServiceTime) * 60) {
                    holder.tvNoReply.setVisibility(View.VISIBLE);
                    holder.tvReply.setVisibility(View.GONE);
                } else {
                    holder.tvNoReply.setVisibility(View.GONE);
                    holder.tvReply.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvNoReply.setVisibility(View.VISIBLE);
                holder.tvReply.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, which the owner refills in place.
        return lists.size();
    }
}
