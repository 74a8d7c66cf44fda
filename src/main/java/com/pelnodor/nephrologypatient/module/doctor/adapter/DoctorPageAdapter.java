/*
 * Pager adapter that inflates one page per image path and loads it with Glide from the server
 * prefix plus that path, falling back to img05 on error. Pages are added to the container when
 * instantiated and removed when destroyed. Each page view serves as its own key.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;

import java.util.List;

/**
 * 医生详情图片轮播，每页是一个 CardView（ScaleTransformer 按 CardView 调整阴影）
 */
public class DoctorPageAdapter extends PagerAdapter {

    private Context context;
    private List<String> imagePaths;

    public DoctorPageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_doctor_page, container, false);
        ImageView ivPage = (ImageView) page.findViewById(R.id.iv_page);
        // The path is appended to a fixed prefix, so imagePaths must hold relative paths.
        Glide.with(context).load("http://web.clinic-portal.example/" + imagePaths.get(position)).error(R.mipmap.img05).into(ivPage);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; a page shown again is inflated and loaded anew.
        container.removeView((View) object);
    }
}
