/*
 * Shows department names from a list of GetDepartmentList.ResponseBean in rows inflated from
 * item_select_list, reusing convertView when the list view offers one.
 */
package com.pelnodor.nephrologypatient.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.user.network.response.GetDepartmentList;

import java.util.List;

/**
 * 科室选择列表适配器
 */
public class SelectListDialogAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<GetDepartmentList.ResponseBean> list;

    public SelectListDialogAdapter(Context context, List<GetDepartmentList.ResponseBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is kept as passed, so it must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the department's F_Id; read getItem(position) to reach
        // the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; the text is set on every call, so a reused
        // row never shows a stale name.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_list, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getF_DepartmentName());
        return convertView;
    }
}
