/*
 * Adapter for the membership levels that keeps one selected row index. A tap stores the row,
 * redraws every row so only that one gets the highlight colour, and passes the row's amount and
 * index to the optional VipListInter. Each row shows the rank name, the number of months with the
 * description, and the price.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.mine.inner.VipListInter;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetVipObj;

import java.util.List;

/**
 * 会员等级, 选中一行时把价格和行号交给 VipListInter
 */
public class MyVipFirstdapter extends RecyclerView.Adapter<MyVipFirstdapter.ViewHolder> {

    private LayoutInflater inflater;

    private List<GetVipObj.ResponseBean> mList;

    private VipListInter mVipListInter;

    /**
     * -1 means no row is selected, so no row is highlighted until the first tap.
     */
    private int selected = -1;

    public MyVipFirstdapter(Context context, List<GetVipObj.ResponseBean> list) {
        super();
        inflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setmVipListInter(VipListInter vipListInter) {
        mVipListInter = vipListInter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_vip_first, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetVipObj.ResponseBean bean = mList.get(position);
        holder.tvRankName.setText(bean.getF_RankName());
        // For example, 12 effective months and description X render as 12, the months label, two
        // spaces, then X.
        holder.tvDescription.setText(bean.getF_EffectiveMonth() + "个月  " + bean.getF_Description());
        holder.tvPrice.setText("¥ " + bean.getF_ValueAmount());
        // Both branches set the colour, so a recycled row that was highlighted is reset to white
        // when bound to another position.
        holder.itemView.setBackgroundColor(position == selected ? Color.parseColor("#D6EBFA") : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. For example, tapping row 2 after row 0
                // changes selected from 0 to 2, and the full redraw clears row 0 and highlights
                // row 2.
                selected = position;
                notifyDataSetChanged();
                // Without a registered VipListInter, the tap still moves the highlight.
                if (mVipListInter != null) {
                    mVipListInter.amountListInter(bean.getF_ValueAmount(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank_name)
        TextView tvRankName;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
