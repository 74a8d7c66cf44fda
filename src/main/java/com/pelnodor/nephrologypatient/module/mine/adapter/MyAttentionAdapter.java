/*
 * Adapter for the followed-doctor list. Each row loads the doctor's portrait with Glide, shows
 * name, department and title, hospital and subject, and reports taps to an optional
 * OnItemClickListener. ButterKnife targets the adapter itself. Every new ViewHolder therefore
 * first binds its row onto the adapter's annotated fields, then copies those references into its
 * own fields, which are the ones onBindViewHolder uses.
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
import com.pelnodor.nephrologypatient.module.tie.network.response.GetAboutTieBaListObj;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我关注的医生. ButterKnife binds each new row onto the adapter's fields
 * (MyAttentionAdapter_ViewBinding); the ViewHolder keeps that row's views.
 */
public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.ViewHolder> {

    /**
     * These fields always point at the most recently created row, because each ViewHolder
     * construction overwrites them; only the copies inside each ViewHolder stay tied to one row.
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
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    List<GetAboutTieBaListObj.ResponseBean> mbeanList;

    public MyAttentionAdapter(Context context, List<GetAboutTieBaListObj.ResponseBean> beanList) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        mbeanList = beanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_attention, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetAboutTieBaListObj.ResponseBean bean = mbeanList.get(position);
        // The portrait path is appended to a fixed base address; if loading fails, img05 is shown
        // instead.
        Glide.with(context)
                .load("http://web.clinic.example/" + bean.getF_HeadPortrait())
                .error(R.mipmap.img05)
                .into(holder.ivUserAvatar);
        holder.tvUseName.setText(bean.getF_UserName());
        holder.tvUsePosition.setText(bean.getF_DepartmentName() + " (" + bean.getF_TitleName() + ")");
        // tvItemEva shows the hospital name and tvItemDate shows the subject name.
        holder.tvItemEva.setText(bean.getF_HospitalName());
        holder.tvItemDate.setText(bean.getF_SubjectName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position passed here is the one captured when the row was bound, not one
                    // read at click time.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mbeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserAvatar;
        TextView tvUseName;
        TextView tvUsePosition;
        TextView tvItemDate;
        TextView tvItemEva;

        ViewHolder(View view) {
            super(view);
            // Order matters here. bind must run before the copies below, or they would pick up the
            // previous row's views, or null for the first row.
            ButterKnife.bind(MyAttentionAdapter.this, view);
            ivUserAvatar = MyAttentionAdapter.this.ivUserAvatar;
            tvUseName = MyAttentionAdapter.this.tvUseName;
            tvUsePosition = MyAttentionAdapter.this.tvUsePosition;
            tvItemDate = MyAttentionAdapter.this.tvItemDate;
            tvItemEva = MyAttentionAdapter.this.tvItemEva;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
