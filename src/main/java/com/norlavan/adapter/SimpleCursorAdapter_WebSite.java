/*
 * Extends the cursor-backed SimpleCursorAdapter to adjust each bound row. The parent binds cursor
 * columns to views, then this class sets a common background. Only when the context is
 * Important_Website does it also apply the icon font to the arrow text.
 */
package com.norlavan.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.design.Important_Website;

@SuppressWarnings("deprecation")
public class SimpleCursorAdapter_WebSite extends SimpleCursorAdapter {

	private Context context;

	@SuppressWarnings("deprecation")
	public SimpleCursorAdapter_WebSite(Context c, int layout, Cursor cs, String[] from, int[] to) {
		super(c, layout, cs, from, to);
		this.context = c;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if (context instanceof Important_Website) {
			// In that screen the font is read from assets on every bind, and the row layout must
			// contain the arrow view.
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");
			TextView tvArrowIcon = view.findViewById(R.id.listwebsite_tv_arrow_icon);
			tvArrowIcon.setTypeface(tf);
		}
		view.setBackgroundResource(R.drawable.list_background_color);
		return view;
	}

}
