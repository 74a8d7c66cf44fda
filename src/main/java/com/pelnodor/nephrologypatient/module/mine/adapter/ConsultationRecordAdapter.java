/*
 * RecyclerView adapter that renders each consultation record in the given list as doctor,
 * department, reservation and state lines. Tapping the row's details text opens
 * ConsultationRecordDetailsActivity with that row's bean. The list is kept by reference, so
 * changes made to it appear once the adapter is notified.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetConsulationList;
import com.pelnodor.nephrologypatient.module.mine.activity.ConsultationRecordDetailsActivity;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * 咨询记录列表, "查看详情" 打开 ConsultationRecordDetailsActivity
 */
public class ConsultationRecordAdapter extends RecyclerView.Adapter<ConsultationRecordAdapter.ViewHolder> {

    /**
     * Kept only so the click listeners can start the details activity.
     */
    private Context context;

    private LayoutInflater inflater;

    List<GetConsulationList.ResponseBean> lists;

    public ConsultationRecordAdapter(Context context, List<GetConsulationList.ResponseBean> lists) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_consultation_record, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetConsulationList.ResponseBean responseBean = lists.get(position);
        holder.tvDoctorName.setText("咨询专家:" + responseBean.getDoctorName());
        holder.tvDepartmentName.setText("所属科室:" + responseBean.getF_DepartmentName());
        // Keeps only the part before the first space, so a value of the form "A B" shows as "A". A
        // null date becomes an empty string instead of throwing on split.
        String date = responseBean.getF_ReservationDate() == null ? "" : responseBean.getF_ReservationDate().split(" ")[0];
        // The text reads date, a space, reservation time, a vertical bar, then the order type
        // name; a null time or type name appears as the text null through string concatenation.
        holder.tvReservation.setText(date + " " + responseBean.getF_ReservationTime() + "|" + responseBean.getOrderTypeName());
        holder.tvState.setText(responseBean.getStateName());
        // A new listener is set on every bind, so a recycled row always opens the bean it
        // currently shows rather than one bound earlier.
        holder.tvWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // putSerializable accepts only Serializable values, so ResponseBean must stay
                // Serializable for this call to compile.
                mBundle.putSerializable("entity", responseBean);
                RxActivityUtils.skipActivity(context, ConsultationRecordDetailsActivity.class, mBundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at each call, so added items show once the adapter
        // is notified.
        return lists.size();
    }

    /**
     * Static holder that ButterKnife binds to its own row view, so each recycled row keeps its
     * five TextViews without repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_DoctorName)
        TextView tvDoctorName;
        @BindView(R.id.tv_DepartmentName)
        TextView tvDepartmentName;
        @BindView(R.id.tv_Reservation)
        TextView tvReservation;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_watch)
        TextView tvWatch;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
