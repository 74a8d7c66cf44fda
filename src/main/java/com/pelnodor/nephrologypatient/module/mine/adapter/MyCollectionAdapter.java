/*
 * Fills each collection row with an avatar that Glide loads from a fixed URL prefix followed by
 * the entry's head-portrait path, the user name, "department (title)", the creation time and the
 * talk text. The delete and row click handlers are set again on every bind and pass the bound
 * position. Each handler does nothing while its listener is null, so the listeners can be set
 * before or after the adapter is attached.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetCollectionListObj;
import com.pelnodor.nephrologypatient.tools.BackCall;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists collected entries from GetCollectionListObj. Delete taps are forwarded through BackCall,
 * row taps through OnItemClickListener.
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    /**
     * Receives R.id.iv_Delete as the action id along with the position, so a single BackCall can
     * tell which control fired.
     */
    private BackCall backCall;

    public void setBackCall(BackCall backCall) {
        this.backCall = backCall;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the list passed to the constructor. Every bind and count reads it by index.
     */
    List<GetCollectionListObj.ResponseBean> mbeanList;

    public MyCollectionAdapter(Context context, List<GetCollectionListObj.ResponseBean> beanList) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        mbeanList = beanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_collection, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据ItemId回调删除
                if (backCall != null) {
                    // The position is the one captured when this holder was bound. No data is
                    // removed here; removal is left to the callback.
                    backCall.deal(R.id.iv_Delete, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });
        // Glide is tied to the adapter's context. img24 is shown when the load fails.
        Glide.with(context)
                .load("http://web.example/" + mbeanList.get(position).getF_HeadPortrait())
                .error(R.mipmap.img24)
                .into(holder.ivUserAvatar);
        holder.tvUseName.setText(mbeanList.get(position).getF_UserName());
        // Department "D" with title "T" shows as "D (T)". A null part is printed as "null" by
        // string concatenation.
        holder.tvUsePosition.setText(mbeanList.get(position).getF_DepartmentName() + " (" + mbeanList.get(position).getF_TitleName() + ")");
        holder.tvItemDate.setText(mbeanList.get(position).getF_CreatorTime());
        holder.tvItemEva.setText(mbeanList.get(position).getF_TalkInfor());
    }

    @Override
    public int getItemCount() {
        return mbeanList.size();
    }


    /**
     * Static, so it holds no reference to the adapter. ButterKnife fills its six fields through
     * the generated binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_avatar)
        CircleImageView ivUserAvatar;
        @BindView(R.id.tv_use_name)
        TextView tvUseName;
        @BindView(R.id.tv_use_position)
        TextView tvUsePosition;
        @BindView(R.id.iv_Delete)
        ImageView ivDelete;
        @BindView(R.id.tv_item_date)
        TextView tvItemDate;
        @BindView(R.id.tv_item_eva)
        TextView tvItemEva;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Gets the tapped row view and the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
