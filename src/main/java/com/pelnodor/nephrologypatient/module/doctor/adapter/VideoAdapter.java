/*
 * Adapter that lists a doctor's paid services, showing price, name and per-session duration for
 * each. The look of each row depends on the adapter-wide state string and on each item's service
 * flag and name. Only state "1" with an active service gets colour. Some names get an icon chosen
 * by the text they contain. Row and role-icon clicks go to an optional OnItemClickListener. That
 * listener is attached during binding, so it must be set before rows are bound to take effect.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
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

import com.github.customview.MyLinearLayout;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetDoctorDetailObj;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    List<GetDoctorDetailObj.ResponseBean.MGPrivilegeBean> lists;
    private OnItemClickListener onItemClickListener;
    /**
     * Only the value "1" enables coloured styling; null, which the two-argument constructor
     * leaves, or any other value draws every row gray.
     */
    private String state;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VideoAdapter(Context context, List<GetDoctorDetailObj.ResponseBean.MGPrivilegeBean> lists) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }

    public VideoAdapter(Context context, List<GetDoctorDetailObj.ResponseBean.MGPrivilegeBean> lists, String state) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
        this.state = state;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_second_detail_wrap, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are attached only when a listener is already set at bind time. They read
        // getLayoutPosition at click time rather than the captured position, so the index stays
        // current after items move.
        if (onItemClickListener != null) {
            holder.ll_content_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position1 = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.ll_content_show, position1);
                }
            });
            holder.ivRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position1 = holder.getLayoutPosition();
                    onItemClickListener.onRoleClick(holder.ivRole, position1);
                }
            });

        }
//        F_IsServiceManage 是否服务
//   F_ServiceName 服务名称
        String F_IsServiceManage=lists.get(position).getF_IsServiceManage();
        String F_ServiceName=lists.get(position).getF_ServiceName();
        // TextUtils.equals accepts null, so a missing state simply takes the gray branch below.
        if (TextUtils.equals("1",state)){

            if(TextUtils.equals("1",F_IsServiceManage)){

                // "立即电话" is tested before "立即" because the longer name also contains the shorter
                // one and would otherwise get the orange style.
                if (F_ServiceName.contains("立即电话")){
                    holder.ll_1.setBackgroundColor(context.getResources().getColor(R.color.blue_main));
                    holder.tvVideo.setTextColor(context.getResources().getColor(R.color.blue_main));
                    holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xq05));
                }else if (F_ServiceName.contains("立即")){
                    holder.ll_1.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    holder.tvVideo.setTextColor(context.getResources().getColor(R.color.orange));
                    if (F_ServiceName.contains("视频"))
                        holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xq06));
                    else
                        holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xq07));
                }else {
                    holder.ll_1.setBackgroundColor(context.getResources().getColor(R.color.green_7c));
                    holder.tvVideo.setTextColor(context.getResources().getColor(R.color.green_7c));
                    holder.iv_img.setImageDrawable(null);
                }
              }else{
                // Inactive services are drawn gray but still get the same name-based icon as
                // active ones.
                holder.ll_1.setBackgroundColor(context.getResources().getColor(R.color.gray));
                holder.tvVideo.setTextColor(context.getResources().getColor(R.color.gray));
                if (F_ServiceName.contains("立即电话")){
                    holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xq05));
                }else if (F_ServiceName.contains("立即")){
                    if (F_ServiceName.contains("视频"))
                        holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xq06));
                    else
                        holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xq07));
                }
            }
        }else{
            // Outside state "1" only the colours change; the icon is not set here.
            holder.ll_1.setBackgroundColor(context.getResources().getColor(R.color.gray));
            holder.tvVideo.setTextColor(context.getResources().getColor(R.color.gray));
        }


        if (!lists.get(position).getF_IsServiceManage().equals("1")) {

        }
        // Text is set on every bind regardless of which styling branch ran.
        holder.tvPrices.setText(lists.get(position).getF_ServicePrice());
        holder.tvVideo.setText(lists.get(position).getF_ServiceName());
        // For example, F_SingleTimes "30" gives the text "元/30分钟".
        holder.tvShow.setText("元/" + lists.get(position).getF_SingleTimes()+"分钟");
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Position 0 reports type 1 and every other row the default type. Because onCreateViewHolder
     * ignores viewType, both types inflate the same layout, and the only effect is that the first
     * row's holders are pooled separately.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Prices)
        TextView tvPrices;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.iv_role)
        ImageView ivRole;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.ll_1)
        MyLinearLayout ll_1;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.ll_content_show)
        MyLinearLayout ll_content_show;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the clicked view and the holder's layout position at click time.
     */
    public interface OnItemClickListener {
        void onRoleClick(View view, int pos);

        void onItemClick(View view, int pos);

    }
}
