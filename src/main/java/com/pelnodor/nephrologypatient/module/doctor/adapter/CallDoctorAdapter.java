/*
 * Shows a list of doctor responses as RecyclerView rows, each inflated from item_find_doctor. Each
 * bind fills the row with the portrait image, name, price, department with title, introduction and
 * one CheckBox tag per service privilege. The list given to the constructor is kept by reference
 * and read at every bind and count. Row clicks go to one OnItemClickListener, which takes effect
 * only for rows bound after it is set.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetFindDoctorObj;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.pelnodor.nephrologypatient.view.FlowLayout;

import java.util.List;

public class CallDoctorAdapter extends RecyclerView.Adapter<CallDoctorAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    private Context context;
    /**
     * Row data; its size is the item count and each index matches an adapter position.
     */
    List<GetFindDoctorObj.ResponseBean> mbeanList;
    private LayoutInflater inflater;

    private int sw;

    public CallDoctorAdapter(Context context, List<GetFindDoctorObj.ResponseBean> mbeanList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mbeanList = mbeanList;

        sw = (OtherUtils.getScreenWidth(context) - OtherUtils.dip2px(context, 60)) / 2;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_find_doctor, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // The handler is attached only if a listener is set at bind time. It reads
        // getLayoutPosition when clicked, so it reports the row's current position even if the row
        // moved since binding.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        List<GetFindDoctorObj.ResponseBean.MGPrivilegeBean> privilegeList = mbeanList.get(position).getMGPrivilege();
        // Holders are reused, so tags from an earlier row are removed before one CheckBox per
        // privilege is added; without this, tags from other doctors would pile up.
        holder.flHot.removeAllViews();
        for (int x = 0; x < privilegeList.size(); x++) {
            int ranHeight = dip2px(context, -2);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
            // Left and right margins are converted from dp, while top and bottom are 3 raw pixels;
            // at density 2 this gives 2 px on the left and 16 px on the right.
            lp.setMargins(dip2px(context, 1), 3, dip2px(context, 8), 3);
            CheckBox checkBox = (CheckBox) View.inflate(context, R.layout.item_find_doctor_item, null);
            checkBox.setText(privilegeList.get(x).getF_ServiceName());
            holder.flHot.addView(checkBox, lp);
        }

        // The portrait path from the response is appended to a fixed base address, and Glide shows
        // R.mipmap.img24 if loading fails.
        Glide.with(context).load("http://web.example/" + mbeanList.get(position).getF_HeadPortrait()).error(R.mipmap.img24).into(holder.tvDoctorIcon);
        holder.tvDoctorName.setText(mbeanList.get(position).getF_UserName());
        holder.tvDoctorMoney.setText(mbeanList.get(position).getMinimumPrice());
        // Rendered as the department followed by the title in parentheses.
        holder.tvDoctorType.setText(mbeanList.get(position).getF_DepartmentName() + " ("+mbeanList.get(position).getF_TitleName()+")");
        holder.tvDoctorRemark.setText(mbeanList.get(position).getF_Introduce());
    }


    static
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_DoctorIcon)
        ImageView tvDoctorIcon;
        @BindView(R.id.tv_doctor_name)
        TextView tvDoctorName;
        @BindView(R.id.tv_doctor_money)
        TextView tvDoctorMoney;
        @BindView(R.id.tv_doctor_type)
        TextView tvDoctorType;
        @BindView(R.id.tv_doctor_remark)
        TextView tvDoctorRemark;
        @BindView(R.id.fl_Hot)
        FlowLayout flHot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getItemCount() {
        return mbeanList.size();
    }


    /**
     * Converts dp to pixels by scaling with the display density and adding 0.5 before the int
     * cast, so positive values round to nearest: 1 dp at density 1.5 gives 1.5 + 0.5 = 2.0, so 2
     * px. Negative values truncate toward zero.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
