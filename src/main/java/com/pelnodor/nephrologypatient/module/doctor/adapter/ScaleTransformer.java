/*
 * Page transformer for a ViewPager whose pages are CardViews. It sets each card's elevation by its
 * distance from the centre position, so the centred card sits highest.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer
{
	private Context context;
	private float elevation;

	public ScaleTransformer(Context context) {
		this.context = context;
		// Converts 20 dp to pixels once; this is the peak elevation, used at position 0.
		elevation = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
	}

	@Override
	public void transformPage(View page, float position) {

		// pages outside [-1, 1] are left untouched
		if (!(position < -1 || position > 1)) {
			// Elevation falls linearly to zero at either edge: position -0.5 gives 0.5 × peak, and
			// 0.25 gives 0.75 × peak.
			if (position < 0) {
				((CardView) page).setCardElevation((1 + position) * elevation);
			} else {
				((CardView) page).setCardElevation((1 - position) * elevation);
			}
		}
	}
}
