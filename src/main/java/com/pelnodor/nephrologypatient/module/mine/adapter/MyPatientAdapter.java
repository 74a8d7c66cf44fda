/*
 * Adapter for the invited-patient list, which keeps its own ArrayList. The constructor and addData
 * fill it, and the notifyDataSetChanged(list) overload replaces its contents. Each row shows the
 * patient's user name and creation time.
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
import com.pelnodor.nephrologypatient.module.mine.bean.GetInvitePatientBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我邀请的患者
 */
public class MyPatientAdapter extends RecyclerView.Adapter<MyPatientAdapter.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Never null, so getItemCount works even when the constructor receives a null list.
     */
    private List<GetInvitePatientBean.ResponseBean> mList = new ArrayList<>();

    public MyPatientAdapter(Context context, List<GetInvitePatientBean.ResponseBean> list) {
        super();
        inflater = LayoutInflater.from(context);
        addData(list);
    }

    //刷新: 替换全部数据
    public void notifyDataSetChanged(List<GetInvitePatientBean.ResponseBean> list) {
        // Clear, then append: 3 rows on screen plus a new list of 4 leaves exactly those 4.
        mList.clear();
        addData(list);
    }

    //加载更多: 追加数据
    public void addData(List<GetInvitePatientBean.ResponseBean> list) {
        // A null list is skipped, yet notifyDataSetChanged still runs, so the list redraws.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_my_patient, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetInvitePatientBean.ResponseBean bean = mList.get(position);
        holder.tvName.setText(bean.getF_UserName());
        holder.tvTime.setText(bean.getF_CreatorTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
