/*
 * Shows doctor search results as RecyclerView rows. Each bind fills the portrait, name, price,
 * department with title, and the introduction and specialties with HTML stripped. It then scans
 * the doctor's privileges to decide whether the subscribe and today cards are enabled. Enabled
 * cards get a highlight color and a click handler; disabled ones turn gray and lose any handler.
 * All clicks go through one OnItemClickListener and report the holder's layout position at click
 * time, and the specialties text is cut to three lines after its first layout by
 * makeTextViewResizable.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetFindDoctorObj;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.pelnodor.nephrologypatient.view.FlowLayout;

import java.util.List;

public class FindDoctorAdapter extends RecyclerView.Adapter<FindDoctorAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the four clickable parts of a row; each receives the clicked view and the
     * row's layout position.
     */
    public interface OnItemClickListener {
        void onNowClick(View view, int postion);

        void onTodayClick(View view, int postion);

        void onSubscribeClick(View view, int postion);

        void onGoodAtClick(View view, int postion);
    }

    private Context context;
    List<GetFindDoctorObj.ResponseBean> mbeanList;
    private LayoutInflater inflater;

    private int sw;

    public FindDoctorAdapter(Context context, List<GetFindDoctorObj.ResponseBean> mbeanList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mbeanList = mbeanList;

        sw = (OtherUtils.getScreenWidth(context) - OtherUtils.dip2px(context, 60)) / 2;
    }

    // Once laid out, cuts the text after maxLine lines and appends expandText
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText) {


        // Only the first text a TextView held is stored in its tag; later calls leave the tag as
        // it is.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself on its first call, so the cut runs once per
                // makeTextViewResizable call rather than on every later layout, which would
                // shorten the already cut text again.
                obs.removeGlobalOnLayoutListener(this);
                // With maxLine zero or less, the text is cut at the end of the first line whatever
                // the line count.
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                } else if (tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                    tv.setText(text);
                }


            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_find_doctor, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        Glide.with(context).load("http://web.example/" + mbeanList.get(position).getF_HeadPortrait()).error(R.mipmap.doctordefault).into(holder.tvDoctorIcon);
        holder.tvDoctorName.setText(mbeanList.get(position).getF_UserName());
        holder.tvDoctorMoney.setText(mbeanList.get(position).getMinimumPrice());
        holder.tvDoctorType.setText(mbeanList.get(position).getF_DepartmentName() + " ("+mbeanList.get(position).getF_TitleName()+")");
        // HTML is stripped from the introduction and ASCII commas become spaces.
        String F_Introduce=CommonTool.stripHtml(mbeanList.get(position).getF_Introduce()).replace(",", " ");
        holder.tvDoctorRemark.setText(F_Introduce);
        String goodAt=CommonTool.stripHtml(mbeanList.get(position).getF_BeGoodAt());
        holder.tvDoctorGoodat.setText(goodAt);
        // Called after setText, so the observer cuts the current specialties text to three lines
        // once layout is done.
        makeTextViewResizable(holder.tvDoctorGoodat, 3, "...[查看更多]");
        boolean subscribeState = false;
        boolean todayState = false;

        mbeanList.get(position).getF_OnlineState();

        List<GetFindDoctorObj.ResponseBean.MGPrivilegeBean> list = mbeanList.get(position).getMGPrivilege();
        // Each flag stays true once set. subscribeState needs a privilege whose service name
        // contains 预约 and whose F_IsServiceManage is "1". todayState needs one whose name contains
        // 立即, managed "1", with F_ConsultingMode other than "4". A null in any of these fields
        // throws NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            GetFindDoctorObj.ResponseBean.MGPrivilegeBean privilege = list.get(i);
            String F_ServiceName = privilege.getF_ServiceName();
            String F_IsServiceManage = privilege.getF_IsServiceManage();
            String F_ConsultingMode = privilege.getF_ConsultingMode();

            if (!subscribeState) {
                if (F_ServiceName.contains("预约")) {
                    if (F_IsServiceManage.equals("1")) {
                        subscribeState = true;
                    }
                }
            }

            if (!todayState) {
                if (!F_ConsultingMode.equals("4")) {
                    if (F_ServiceName.contains("立即")) {
                        if (F_IsServiceManage.equals("1")) {
                            todayState = true;
                        }
                    }
                }
            }

        }




        // Both cards are recolored on every bind, since a recycled holder may still show the
        // colors of another doctor.
        if (subscribeState) {
            holder.cv_subscribe.setCardBackgroundColor(context.getResources().getColor(R.color.blue_main));
        } else {
            holder.cv_subscribe.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
        }

        if (todayState) {
            holder.cv_today.setCardBackgroundColor(context.getResources().getColor(R.color.green_7c));
        } else {
            holder.cv_today.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
        }


        // With no listener set, no handlers are attached or cleared here.
        if (onItemClickListener != null) {
            holder.tvDoctorGoodat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onGoodAtClick(holder.tvDoctorGoodat, position);
                }
            });
            // cv_now gets a handler whatever the privilege flags are.
            holder.cv_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onNowClick(holder.cv_now, position);
                }
            });
            if (todayState) {
                holder.cv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onTodayClick(holder.cv_today, position);
                    }
                });
            } else {
                // a recycled holder may still carry the listener of an earlier row
                holder.cv_today.setOnClickListener(null);
            }
            // Mirrors the today card: a handler only when enabled; otherwise any handler left by
            // an earlier row is removed.
            if (subscribeState) {
                holder.cv_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onSubscribeClick(holder.cv_subscribe, position);
                    }
                });
            } else {
                holder.cv_subscribe.setOnClickListener(null);
            }
        }
    }


    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_1)
        LinearLayout ll_1;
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
        @BindView(R.id.tv_doctor_goodat)
        TextView tvDoctorGoodat;
        @BindView(R.id.fl_Hot)
        FlowLayout flHot;
        @BindView(R.id.cv_subscribe)
        CardView cv_subscribe;
        @BindView(R.id.cv_today)
        CardView cv_today;
        @BindView(R.id.cv_now)
        CardView cv_now;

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
     * Same rounding as in CallDoctorAdapter: dp times density plus 0.5, then cast to int.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
