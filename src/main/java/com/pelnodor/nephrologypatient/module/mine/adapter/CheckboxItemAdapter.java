/*
 * Shows GetItemsDetailList items as checkboxes labelled with the item name, and can pre-check
 * items listed in a pipe-separated selectContent string by name or code. While rows are bound,
 * each matched item is checked, reported through onChecked and removed from selectContent. When
 * the last position is bound, the pipes are stripped from what is left and the rest is passed to
 * otherUnChecked; getNotCheckedContent returns the same field. Later taps report onChecked or
 * onCancelChecked by position. A listener must be set before binding whenever selectContent is
 * non-null, because the binding code calls it without a null check.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.customview.MyCheckBox;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.user.network.response.GetItemsDetailList;

import java.util.List;

public class CheckboxItemAdapter extends RecyclerView.Adapter<CheckboxItemAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    /**
     * Backs getItemCount and getItem and is read by index on every bind, so it has to stay in step
     * with the notifications the adapter receives.
     */
    List<GetItemsDetailList.ResponseBean> lists;

    /**
     * Pipe-separated names or codes not yet matched, shortened as rows bind; null turns off
     * pre-checking and the otherUnChecked report.
     */
    String selectContent;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CheckboxItemAdapter(Context context, List<GetItemsDetailList.ResponseBean> lists,String selectContent) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
        this.selectContent=selectContent;
    }public CheckboxItemAdapter(Context context, List<GetItemsDetailList.ResponseBean> lists) {
        // selectContent stays null here, so binding only sets labels and click handlers and never
        // calls onChecked or otherUnChecked on its own.
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.item_checkbox, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String F_ItemName=lists.get(position).getF_ItemName();
        holder.cb_content.setText(lists.get(position).getF_ItemName());
        // Pre-selected items are checked, reported as checked and stripped from selectContent
        if(selectContent!=null){
            // Whole-entry match on name or code, so an item whose name sits inside a longer entry
            // does not match.
            if(("|"+selectContent+"|").contains("|"+lists.get(position).getF_ItemName()+"|")||("|"+selectContent+"|").contains("|"+lists.get(position).getF_ItemCode()+"|")){
                holder.cb_content.setChecked(true);
                onItemClickListener.onChecked(position);
                // Removes the matched entry with its trailing pipe. Example: "A|B|X" with items A
                // and B becomes "B|X" after A binds and "X" after B binds.
                selectContent = selectContent.replace(lists.get(position).getF_ItemName()+"|","");
                selectContent = selectContent.replace(lists.get(position).getF_ItemCode()+"|","");
            }
        }
        // After the last item, whatever is left was not matched by any item
        if(position==lists.size()-1&&selectContent!=null){
            // Continuing the example, "X" has no pipes left and is the text reported as unmatched.
            selectContent=selectContent.replace("|","");
            onItemClickListener.otherUnChecked(selectContent);
        }
        // Attached again on each bind, so the captured position is always the one this holder was
        // last bound to.
        holder.cb_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Reports whatever checked state the box holds when the click reaches this
                // handler.
                if(((MyCheckBox) v).isChecked()){
                    onItemClickListener.onChecked(position);

                }else {

                    onItemClickListener.onCancelChecked(position);
                }
            }
        });
    }

    /**
     * Gives the unmatched remainder only after the last row has bound; before that it can still
     * hold entries that have not been matched yet.
     */
    public String getNotCheckedContent() {
        return selectContent;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_content)
        public MyCheckBox cb_content;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Every callback refers to an adapter position. otherUnChecked is called once, when the last
     * position binds.
     */
    public interface OnItemClickListener{
        void onChecked(int position);
        void onCancelChecked(int position);
        /**
         * Receives the unmatched remainder of selectContent.
         */
        void otherUnChecked(String content);
    }



    /**
     * Looks up by index in the shared list, so an out-of-range position throws.
     */
    public GetItemsDetailList.ResponseBean getItem(int position) {
        return lists.get(position);
    }
}
