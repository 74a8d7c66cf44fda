/*
 * Adapter for the visit-order list. Each ResponseBean in the given list becomes one row showing
 * doctor and order type, hospital, department and title, reservation time, order number, paid
 * amount and state. The rows are display-only, with no click handling attached.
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
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetVisitOrderListByPa;

import java.util.List;

/**
 * 就诊订单列表
 */
public class MakeRecordAdapter extends RecyclerView.Adapter<MakeRecordAdapter.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Held by reference, not copied; the adapter reads it afresh on every bind and count.
     */
    List<GetVisitOrderListByPa.ResponseBean> lists;

    public MakeRecordAdapter(Context context, List<GetVisitOrderListByPa.ResponseBean> lists) {
        super();
        inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_make_record, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetVisitOrderListByPa.ResponseBean responseBean = lists.get(position);
        // Two spaces separate the doctor name from the order type name on one line.
        holder.tvDoctorName.setText(responseBean.getDoctorName() + "  " + responseBean.getOrderTypeName());
        // For example, hospital H, department D and title T render as "H D (T)".
        holder.tvPosition.setText(responseBean.getF_HospitalName() + " " + responseBean.getF_DepartmentName() + " (" + responseBean.getF_TitleName() + ")");
        // Only the text before the first space of the reservation date is kept, dropping any time
        // part. A null date becomes an empty string, so split is never called on null.
        String date = responseBean.getF_ReservationDate() == null ? "" : responseBean.getF_ReservationDate().split(" ")[0];
        holder.tvReservation.setText("预约时间:" + date + " " + responseBean.getF_ReservationTime());
        holder.tvOrderNum.setText("订单编号:" + responseBean.getOrderNum());
        // The amount is shown exactly as returned, after a currency sign and a space, with no
        // formatting or rounding.
        holder.tvMoney.setText("¥ " + responseBean.getF_PayAmount());
        holder.tvState.setText(responseBean.getStateName());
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
