/*
 * Adapter for refund-application records. Each row shows the doctor's portrait loaded by Glide,
 * name, department and title, application state, the refund reason after a label prefix, and the
 * creation time. ButterKnife targets the adapter. Every new ViewHolder therefore binds its row
 * onto the adapter's annotated fields and copies the six references into its own fields, which
 * onBindViewHolder then uses. Rows have no click handling.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetApplicationRecordList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的申诉记录. ButterKnife binds each new row onto the adapter's fields
 * (MyReturnAdapter_ViewBinding); the ViewHolder keeps that row's views.
 */
public class MyReturnAdapter extends RecyclerView.Adapter<MyReturnAdapter.ViewHolder> {

    /**
     * Overwritten by each new ViewHolder, so these fields hold only the newest row's views;
     * per-row access goes through the ViewHolder copies.
     */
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

    private Context context;

    private LayoutInflater inflater;

    /**
     * Stored by reference from the constructor; bind and count read it directly.
     */
    List<GetApplicationRecordList.ResponseBean> mbeanList;

    public MyReturnAdapter(Context context, List<GetApplicationRecordList.ResponseBean> beanList) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        mbeanList = beanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_my_return, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetApplicationRecordList.ResponseBean bean = mbeanList.get(position);
        // The portrait path is appended to a fixed base address, with img05 shown if the load
        // fails.
        Glide.with(context)
                .load("http://web.clinic.example/" + bean.getF_HeadPortrait())
                .error(R.mipmap.img05)
                .into(holder.ivUserAvatar);
        holder.tvUseName.setText(bean.getDoctorName());
        holder.tvUsePosition.setText(bean.getF_DepartmentName() + " (" + bean.getF_TitleName() + ")");
        // tvReply shows the state name, and tvItemDate below shows the creation time.
        holder.tvReply.setText(bean.getStateName());
        holder.tvItemEva.setText("退款原因:" + bean.getF_Reason());
        holder.tvItemDate.setText(bean.getF_CreatorTime());
    }

    @Override
    public int getItemCount() {
        return mbeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserAvatar;
        TextView tvUseName;
        TextView tvUsePosition;
        TextView tvReply;
        TextView tvItemDate;
        TextView tvItemEva;

        ViewHolder(View view) {
            super(view);
            // This must run before the assignments below, since each assignment reads the field
            // this call has just set for this row.
            ButterKnife.bind(MyReturnAdapter.this, view);
            ivUserAvatar = MyReturnAdapter.this.ivUserAvatar;
            tvUseName = MyReturnAdapter.this.tvUseName;
            tvUsePosition = MyReturnAdapter.this.tvUsePosition;
            tvReply = MyReturnAdapter.this.tvReply;
            tvItemDate = MyReturnAdapter.this.tvItemDate;
            tvItemEva = MyReturnAdapter.this.tvItemEva;
        }
    }
}
