/*
 * Backs a RecyclerView with a list of strings, inflating item_chat_illness for each entry. Binding
 * a row attaches a click handler that forwards the row's current layout position to the
 * OnItemClickListener, if one was set before the row was bound.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IllnessChatAdapter extends RecyclerView.Adapter<IllnessChatAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    private Context context;
    /**
     * Row source; getItemCount returns its size, so it must not be null.
     */
    List<String> lists;
    private LayoutInflater inflater;

    public IllnessChatAdapter(Context context, List<String> lists) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_chat_illness, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // The outer check decides at bind time whether a handler is attached at all. The inner one
        // is read at click time, so clearing the listener later through
        // setOnItemClickListener(null) does not cause a NullPointerException.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read on click rather than using position, which can be
                    // stale after items move.
                    int position = holder.getLayoutPosition();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
    }


    static
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_Time)
        MyTextView tvTime;
        @BindView(R.id.iv_avatar_left)
        CircleImageView ivAvatarLeft;
        @BindView(R.id.tv_doctor_name_left)
        TextView tvDoctorNameLeft;
        @BindView(R.id.tv_doctor_caht_left)
        MyTextView tvDoctorCahtLeft;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Rounds dp to pixels: 8 dp at density 1.5 gives 12 + 0.5 = 12.5, which the cast turns into
     * 12.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
