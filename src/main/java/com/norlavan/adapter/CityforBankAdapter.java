/*
 * Shows a list of cities, one text row per City holding its label. Rows are recycled when the list
 * hands back an old view, and every row gets the same background.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.City;

import java.util.ArrayList;

/**
 * Lists cities by their label, e.g. "Surat (5)"; the screens read the label back on a tap.
 */
public class CityforBankAdapter extends BaseAdapter {

    Activity activity;
    public ArrayList<City> list;

    public CityforBankAdapter(Activity activity, ArrayList<City> list) {
        this.activity = activity;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Every row has id 0, so a tap handler has to read the row's label rather than use the id.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null parent means the root's layout params from the XML are not applied; the view
            // is inflated only when there is no recycled one.
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_cityforbank, null);
        }
        ((TextView) convertView.findViewById(R.id.list_cityforbank_tv_cityname)).setText(list.get(position).getCityname());
        convertView.setBackgroundResource(R.drawable.list_background_color);
        return convertView;
    }
}
