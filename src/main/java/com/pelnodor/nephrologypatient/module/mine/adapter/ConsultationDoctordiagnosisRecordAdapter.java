/*
 * Lists GetConsulationList records, one row each, showing the doctor's diagnosis, doctor name, the
 * reservation date joined with the order type, and the department. Every bind attaches a listener
 * to the row's tv_watch text. Tapping it puts the whole record into a Bundle and opens
 * ConsultationRecordDetailsActivity through RxActivityUtils. The list passed to the constructor is
 * read by index for every bind and for the item count.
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

public class ConsultationDoctordiagnosisRecordAdapter extends RecyclerView.Adapter<ConsultationDoctordiagnosisRecordAdapter.ViewHolder> {

    private Context context;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Read directly by onBindViewHolder and getItemCount, so any change to it must be followed by
     * an adapter notification.
     */
    List<GetConsulationList.ResponseBean> lists;

    public ConsultationDoctordiagnosisRecordAdapter(Context context, List<GetConsulationList.ResponseBean> lists) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_consultation_record_doctordiagnosis, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetConsulationList.ResponseBean responseBean = lists.get(position);
        // Keeps only the text before the first space. For example, "day time" gives "day", and a
        // value with no space is kept whole. A null date throws here.
        String F_ReservationDate = responseBean.getF_ReservationDate().split(" ")[0];
        responseBean.getF_ReservationTime();
        holder.tvDoctorDiagnosis.setText(responseBean.getF_DoctorDiagnosis());
        holder.tvDoctorName.setText(responseBean.getDoctorName());
        // Shown as "date|order type", for example "day|visit".
        holder.tvReservation.setText(F_ReservationDate + "|" + responseBean.getOrderTypeName());
        holder.tvDepartmentName.setText(responseBean.getF_DepartmentName());
        // A new listener on each bind captures this row's record, so a recycled holder opens the
        // record it was last bound to.
        holder.tvWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // putSerializable takes a Serializable, so ResponseBean has to implement it for
                // this line to compile. The details screen has to read the same "entity" key.
                mBundle.putSerializable("entity",responseBean);
                RxActivityUtils.skipActivity(context,ConsultationRecordDetailsActivity.class,mBundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind, which uses the matching generated ViewBinding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_DoctorDiagnosis)
        TextView tvDoctorDiagnosis;
        @BindView(R.id.tv_DoctorName)
        TextView tvDoctorName;
        @BindView(R.id.tv_Reservation)
        TextView tvReservation;
        @BindView(R.id.tv_DepartmentName)
        TextView tvDepartmentName;
        @BindView(R.id.tv_watch)
        TextView tvWatch;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
