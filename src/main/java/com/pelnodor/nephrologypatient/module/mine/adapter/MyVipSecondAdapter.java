/*
 * Adapter listing membership privileges: each MGPrivilegeBean in the given list becomes a row with
 * its privilege name and description. The list is held by reference, so the caller can change its
 * contents and notify the adapter to show different privileges.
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
import com.pelnodor.nephrologypatient.module.mine.network.response.GetVipObj;

import java.util.List;

/**
 * 所选会员等级的特权
 */
public class MyVipSecondAdapter extends RecyclerView.Adapter<MyVipSecondAdapter.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Must be non-null by the first layout, because getItemCount reads its size directly.
     */
    private List<GetVipObj.ResponseBean.MGPrivilegeBean> mList;

    public MyVipSecondAdapter(Context context, List<GetVipObj.ResponseBean.MGPrivilegeBean> list) {
        super();
        inflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_vip_second, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both getters read the same position, so a row's name and description always come from
        // one entry.
        holder.tvPrivilege.setText(mList.get(position).getF_Privilege());
        holder.tvDescription.setText(mList.get(position).getF_Description());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_privilege)
        TextView tvPrivilege;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
