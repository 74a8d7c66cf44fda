/*
 * Adapter for orders that can have a refund requested. Each row shows doctor and order type,
 * hospital, department and title, reservation time, order number, amount and state. Its refund
 * text reports taps to an optional OnItemClickListener, passing the row's current adapter
 * position. The list is kept by reference, and the listener decides what to do with the reported
 * position.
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

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetApplyForRefundListByPa;

import java.util.List;

/**
 * 可申请退款的订单列表, "申请退款" 交给 OnItemClickListener
 */
public class ReturnRecordAdapter extends RecyclerView.Adapter<ReturnRecordAdapter.ViewHolder> {

    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Held by reference; the rows and the positions reported on click follow its current order
     * once the adapter is notified.
     */
    List<GetApplyForRefundListByPa.ResponseBean> lists;

    public ReturnRecordAdapter(Context context, List<GetApplyForRefundListByPa.ResponseBean> lists) {
        super();
        inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_return_record, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetApplyForRefundListByPa.ResponseBean responseBean = lists.get(position);
        holder.tvDoctorName.setText(responseBean.getDoctorName() + "  " + responseBean.getOrderTypeName());
        holder.tvPosition.setText(responseBean.getF_HospitalName() + " " + responseBean.getF_DepartmentName() + " (" + responseBean.getF_TitleName() + ")");
        // Keeps the date text before the first space and uses an empty string for a null date.
        String date = responseBean.getF_ReservationDate() == null ? "" : responseBean.getF_ReservationDate().split(" ")[0];
        holder.tvReservation.setText("预约时间:" + date + " " + responseBean.getF_ReservationTime());
        holder.tvOrderNum.setText("订单编号:" + responseBean.getOrderNum());
        holder.tvMoney.setText("¥ " + responseBean.getF_PayAmount());
        holder.tvState.setText(responseBean.getStateName());
        // Set on every bind, so a recycled row never reports the row it showed before.
        holder.tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so after an insert above this row it
                    // reports the shifted index. During a pending layout update it can return
                    // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_DoctorName)
        TextView tvDoctorName;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_Reservation)
        TextView tvReservation;
        @BindView(R.id.tv_OrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_return)
        TextView tvReturn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped refund text view, not the whole row, together with the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
