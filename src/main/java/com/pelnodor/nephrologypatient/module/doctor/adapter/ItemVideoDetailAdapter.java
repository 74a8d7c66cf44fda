/*
 * Adapter that shows a list of reservation time slots and lets the user pick at most one of them.
 * onBindViewHolder pads the slot time and shows one of three states: already booked, free and
 * unselected, or free and selected. It also records that state in the row tag. The click handler
 * reads the tag to toggle selection. It keeps the chosen slot as a "time#id" string in selectPos
 * and passes that list to the BackCall, if one is set, after each successful change. Selection
 * lives in selectPos rather than in the rows, so recycled rows are redrawn correctly on rebind.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetPaReservationDateObj;
import com.pelnodor.nephrologypatient.tools.BackCall;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class ItemVideoDetailAdapter extends RecyclerView.Adapter<ItemVideoDetailAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<GetPaReservationDateObj.Datetime> datetimeArrayList;
    private BackCall backCall;
    /**
     * Holds keys built as getF_SetTime() + "#" + getF_TLID(). The click handler refuses to add a
     * key while one is present, so the list holds zero or one entry.
     */
    private List<String> selectPos = new ArrayList<>();

    public ItemVideoDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The list passed here is read on every bind and by getItemCount; the one-argument constructor
     * leaves it unset.
     */
    public ItemVideoDetailAdapter(Context context, ArrayList<GetPaReservationDateObj.Datetime> datetimeArrayList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.datetimeArrayList = datetimeArrayList;
    }

    /**
     * Returns the live list itself, so callers see later clicks and can change the selection
     * directly.
     */
    public List<String> getSelectPos() {
        return selectPos;
    }

    public void setBackCall(BackCall backCall) {
        this.backCall = backCall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_item_booking_manage, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String setTime = datetimeArrayList.get(position).getF_SetTime();
        final int IsState = datetimeArrayList.get(position).getIsState();
            // Pads only when the hour part is exactly "0": "0:30" becomes "00:30", while "9:30"
            // stays as it is.
            String[] strSetTime = setTime.split(":");
            if (strSetTime[0].equals("0"))
                setTime = "0" + setTime;
        // State 1 marks a booked slot: only the gray not-selectable layout shows, whatever
        // selectPos holds.
        if (IsState == 1) {
            holder.layoutGreen.setVisibility(View.GONE);
            holder.layout_grat_notselect.setVisibility(View.VISIBLE);
            holder.tvGrayTime.setVisibility(View.GONE);
        } else {
            // Selection is matched on the raw time plus id, not the padded text. The tag is stored
            // as a string so the click handler can compare it with "true".
            boolean selected = selectPos.contains(datetimeArrayList.get(position).getF_SetTime() + "#" + datetimeArrayList.get(position).getF_TLID());
            holder.layoutItem.setTag(selected ? "true" : "false");
            holder.tvGrayTime.setVisibility(selected ? View.GONE : View.VISIBLE);
            holder.layout_grat_notselect.setVisibility(View.GONE);
            holder.layoutGreen.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        // All three text views get the same padded time, so switching visibility never shows stale
        // text.
        holder.tv_gray_time_notselect.setText(setTime);
        holder.tvGreenTime.setText(setTime);
        holder.tvGrayTime.setText(setTime);

        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsState == 1) {
                    RxToast.normal("已预约，无法预约");
                } else {
                    // The tag set during binding, or by an earlier click, tells whether this row
                    // is currently selected.
                    if (holder.layoutItem.getTag().toString().equals("true")) {
                        holder.layoutItem.setTag("false");
                        holder.tvGrayTime.setVisibility(View.VISIBLE);
                        holder.layoutGreen.setVisibility(View.GONE);
                        selectPos.remove("" + position);
                        // With at most one entry stored, clearing leaves the list empty, and that
                        // empty list is what the callback receives on deselect.
                        selectPos.clear();
                        if (backCall != null) {
                            Log.e("", "onClick: 000000" + selectPos.size());
                            backCall.deal(R.id.layout_item, selectPos);
                        }
                    } else {
                        // Enforces single selection: if another slot is already chosen, a toast is
                        // shown and the row is put back to its unselected look without changing
                        // selectPos.
                        if (selectPos != null && selectPos.size() > 0) {
                            RxToast.normal("一次只能预约一个时间");
                            holder.tvGrayTime.setVisibility(View.VISIBLE);
                            holder.layoutGreen.setVisibility(View.GONE);
                        } else {
                            holder.layoutItem.setTag("true");
                            holder.tvGrayTime.setVisibility(View.GONE);
                            holder.layoutGreen.setVisibility(View.VISIBLE);
                            // The key format must match the one checked in onBindViewHolder, or
                            // the row would lose its selected look when it is rebound.
                            selectPos.add(datetimeArrayList.get(position).getF_SetTime() + "#" + datetimeArrayList.get(position).getF_TLID());
                            if (backCall != null) {
                                Log.e("", "onClick: 000000" + selectPos.size());
                                backCall.deal(R.id.layout_item, selectPos);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datetimeArrayList.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and must not be used before it
     * runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gray_time)
        MyTextView tvGrayTime;
        @BindView(R.id.tv_green_time)
        MyTextView tvGreenTime;
        @BindView(R.id.layout_green)
        RelativeLayout layoutGreen;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        @BindView(R.id.tv_gray_time_notselect)
        MyTextView tv_gray_time_notselect;
        @BindView(R.id.layout_grat_notselect)
        RelativeLayout layout_grat_notselect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
