/*
 * Renders news rows with a date line and a title, reusing recycled rows through a holder kept in
 * the view tag. The icon font is loaded once in the constructor and applied to each row's arrow
 * text. Every row therefore shares one Typeface instead of reading the asset on each bind.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_LatestNews;

import java.util.ArrayList;

public class Latest_News_adapter extends BaseAdapter {
	Activity activity;
	public ArrayList<GetterSetter_LatestNews> list;
	Typeface tf;

	public Latest_News_adapter(Activity activity, ArrayList<GetterSetter_LatestNews> arrayList) {
		this.activity = activity;
		this.list = arrayList;
		// The asset must exist under exactly this name, or createFromAsset throws and the adapter
		// is never built.
		tf = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_news, null);

			holder = new ViewHolder();
			holder.llmain = convertView.findViewById(R.id.list_news_llmain);
			holder.txtnewsday = convertView.findViewById(R.id.listnews_tv_date);
			holder.txtnewstitle = convertView.findViewById(R.id.listnews_tv_title);
			holder.tvArrowIcon = convertView.findViewById(R.id.listnews_tv_arrow_icon);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Day, month and year are joined with hyphens in that order, and no zero padding is added
		// here.
		holder.txtnewsday.setText(list.get(position).getNewsday() + "-" + list.get(position).getNewsmonth() + "-"
				+ list.get(position).getNewsyear());
		holder.txtnewstitle.setText(list.get(position).getNewstitle());
		holder.tvArrowIcon.setTypeface(tf);

		// Every news row gets the same background, with no even/odd alternation.
		convertView.setBackgroundResource(R.drawable.list_background_color);

		return convertView;
	}

	private class ViewHolder {
		LinearLayout llmain;
		TextView txtnewsday;
		TextView txtnewstitle, tvArrowIcon;

	}
}
