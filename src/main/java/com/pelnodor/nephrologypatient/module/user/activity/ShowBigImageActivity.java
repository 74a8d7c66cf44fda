/*
 * Shows one image full screen, loaded from a fixed host with the "path" extra appended, and closes
 * when the image is tapped or back is pressed.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.R;
import com.hyphenate.easeui.ui.EaseBaseActivity;

/**
 * function:查看大图
 */
public class ShowBigImageActivity extends EaseBaseActivity {
	String path;
	private ImageView image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_show_big_image);
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("path");
		image = (ImageView) findViewById(R.id.image);
		// A missing extra is concatenated as the text "null", and img24 is shown when the load
		// fails.
		Glide.with(this).load("http://web.imagehost.example/"+path).error(R.mipmap.img24).into(image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
		finish();
	}
}
