/*
 * Shows cities as checkbox rows whose checked state mirrors each CitySelectModel's selected flag.
 * A tap is passed to the OnCityClick listener with the row position and its model. The adapter
 * never changes the selected flag itself, so the listener must update the model and redraw the
 * list, or the box reverts to the model's value on the next bind.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.norlavan.R;
import com.norlavan.gettersetter.CitySelectModel;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
	Activity mactivity;
	public ArrayList<CitySelectModel> list;
	OnCityClick onCityClick;

	public CityAdapter(Activity mactivity, ArrayList<CitySelectModel> list) {
		this.mactivity = mactivity;
		this.list = list;
	}

	public void setOnCityClickListener(OnCityClick onCityClick) {
		this.onCityClick = onCityClick;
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mactivity);
			convertView = inflater.inflate(R.layout.list_city, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.chkcityname.setText(list.get(position).getCityName());
		holder.chkcityname.setChecked(list.get(position).isCitySelected());
		// The listener is replaced on every bind, so a recycled row reports the position it now
		// shows, not the one it was built for.
		holder.chkcityname.setOnClickListener(v -> {
			if (onCityClick != null) {
				onCityClick.onCityClick(position, list.get(position));
			}
		});
		// Rows alternate backgrounds by position parity; position 3 gives 3 % 2 = 1 and so the odd
		// drawable.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.even_list_click);
		} else {
			convertView.setBackgroundResource(R.drawable.odd_list_click);
		}
		return convertView;
	}

	private class ViewHolder {
		CheckBox chkcityname;

		public ViewHolder(View view) {
			chkcityname = view.findViewById(R.id.list_city_cityname);
		}
	}

	public interface OnCityClick {
		public void onCityClick(int position, CitySelectModel citySelectModel);
	}
}
