/*
 * Lays out reservation dates as columns, each backed by its own ItemVideoDetailAdapter built once
 * in the constructor and reused on every bind. When a column reports a selection change, the
 * shared map is updated and the whole map is passed to backCall with R.id.layout_content. A
 * selection on a second date is refused while another date holds one, so the map never has more
 * than one date key. Each column is the screen width divided by count.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetPaReservationDateObj;
import com.pelnodor.nephrologypatient.tools.BackCall;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约日期列表：每个日期一列，列内是该日的时间段（ItemVideoDetailAdapter）。
 * 选中的时间段按日期记在 map 里，值为 "F_SetTime#F_TLID"；一次只能预约一个时间段。
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<GetPaReservationDateObj.ResponseBean> list;
    /**
     * Columns per screen width; it must be above zero because the width is divided by it.
     */
    private int count;
    private BackCall backCall;
    /**
     * Shared by all the column callbacks; getMap returns this same object, not a copy.
     */
    private HashMap<String, List<String>> map = new HashMap<>();
    /**
     * Built from list at construction and indexed by position, so dates added to list later have
     * no column adapter.
     */
    private List<ItemVideoDetailAdapter> itemAdapters = new ArrayList<>();

    public VideoDetailAdapter(Context context, List<GetPaReservationDateObj.ResponseBean> list, int count) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.count = count;
        for (int i = 0; i < list.size(); i++) {
            // Captured per iteration, so each callback updates its own date's key.
            final String date = list.get(i).getDateinfor();
            final ItemVideoDetailAdapter itemAdapter = new ItemVideoDetailAdapter(context, list.get(i).getDatetimelist());
            itemAdapter.setBackCall(new BackCall() {
                @Override
                public void deal(int which, Object... obj) {
                    super.deal(which, obj);
                    // Only events from R.id.layout_item change the selection.
                    if (which != R.id.layout_item) {
                        return;
                    }
                    List<String> selectPos = (List<String>) obj[0];
                    if (selectPos.size() > 0) {
                        // For example, with {D1:[...]} in the map, a pick on D2 clears that
                        // selection, redraws D2's column and shows a toast, while a new pick on D1
                        // just replaces D1's entry.
                        if (!map.isEmpty() && !map.containsKey(date)) {
                            // 其他日期已选了时间段
                            selectPos.clear();
                            itemAdapter.notifyDataSetChanged();
                            RxToast.normal("一次只能预约一个时间");
                            return;
                        }
                        // Stores a copy, so later changes to the column's list do not reach the
                        // map until the next callback.
                        map.put(date, new ArrayList<>(selectPos));
                    } else {
                        // An emptied column removes its date, which lets another date be chosen.
                        map.remove(date);
                    }
                    if (backCall != null) {
                        backCall.deal(R.id.layout_content, map);
                    }
                }
            });
            itemAdapters.add(itemAdapter);
        }
    }

    public void setBackCall(BackCall backCall) {
        this.backCall = backCall;
    }

    /**
     * 日期 -> 该日选中的 "F_SetTime#F_TLID"
     */
    public HashMap<String, List<String>> getMap() {
        return map;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_video_detail, viewGroup, false);
        // 单日占满一屏，多日时每屏 count 列
        v.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / count;
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDateday.setText(list.get(position).getDateday());
        holder.tvDateinfor.setText(list.get(position).getDateinfor());
        // Holders are recycled across dates, so each bind sets a new layout manager and that
        // date's existing item adapter.
        holder.rcvItem.setLayoutManager(new LinearLayoutManager(context));
        holder.rcvItem.setAdapter(itemAdapters.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dateday)
        TextView tvDateday;
        @BindView(R.id.tv_dateinfor)
        TextView tvDateinfor;
        @BindView(R.id.rcv_item)
        RecyclerView rcvItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
