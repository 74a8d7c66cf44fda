/*
 * BaseAdapter for a dictionary dropdown. A position's item is the list entry at the same index,
 * its id is that index, and its view is a reused or freshly inflated item_spinner view filled with
 * the entry's item name.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.user.network.response.GetItemsDetailList;

import java.util.List;

/**
 * 字典下拉框，第 i 项对应 lists 的第 i 个条目，显示 F_ItemName
 */
public class SpinnerItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GetItemsDetailList.ResponseBean> lists;

    public SpinnerItemAdapter(Context context, List<GetItemsDetailList.ResponseBean> lists) {
        inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the dropdown shows no rows instead of throwing.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public GetItemsDetailList.ResponseBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so an entry's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when supplied, and only a null one triggers inflation. The cast
        // below requires item_spinner's root view to be a TextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView).setText(lists.get(position).getF_ItemName());
        return convertView;
    }
}
