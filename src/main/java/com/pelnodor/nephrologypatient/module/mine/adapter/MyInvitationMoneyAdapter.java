/*
 * Adapter for the points-detail list that keeps its own ArrayList. The constructor and addData
 * append the given rows, and the notifyDataSetChanged(list) overload clears and refills; both end
 * by refreshing the whole list. Each row shows a description, a creation time and a points value.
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
import com.pelnodor.nephrologypatient.module.mine.bean.GetMyIntegralDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分明细
 */
public class MyInvitationMoneyAdapter extends RecyclerView.Adapter<MyInvitationMoneyAdapter.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Owned by the adapter. Incoming lists are copied in with addAll, so later changes to a
     * caller's list are not seen until that list is passed again.
     */
    private List<GetMyIntegralDetailsBean.ResponseBean> mList = new ArrayList<>();

    public MyInvitationMoneyAdapter(Context context, List<GetMyIntegralDetailsBean.ResponseBean> list) {
        super();
        inflater = LayoutInflater.from(context);
        addData(list);
    }

    //刷新: 替换全部数据
    public void notifyDataSetChanged(List<GetMyIntegralDetailsBean.ResponseBean> list) {
        // Clearing first turns addData's append into a replace; passing null here leaves the
        // adapter empty.
        mList.clear();
        addData(list);
    }

    //加载更多: 追加数据
    public void addData(List<GetMyIntegralDetailsBean.ResponseBean> list) {
        // A null list adds nothing, but the full refresh still runs. For example, with 10 rows
        // shown, addData with 5 rows gives 15, while the overload above with the same 5 rows gives
        // 5.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_invitation_money, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetMyIntegralDetailsBean.ResponseBean bean = mList.get(position);
        holder.tvDescription.setText(bean.getF_IntegralDescription());
        holder.tvTime.setText(bean.getF_CreatorTime());
        holder.tvNum.setText(bean.getF_IntegralNum());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
