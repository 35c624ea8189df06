/*
 * Lists groups by district name and opens a group's link when its row is tapped. getView binds the
 * name and sets a click listener that fires an ACTION_VIEW intent for the parsed link. The system
 * chooses an installed app that handles that URI.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.WhatsappGroupModel;

import java.util.ArrayList;

public class WhatsappGroupAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<WhatsappGroupModel> list;

    public WhatsappGroupAdapter(Activity activity,
                                ArrayList<WhatsappGroupModel> list) {
        this.activity = activity;
        this.list = list;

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
        // Every row reports id 0.
        return 0;
    }

    private class ViewHolder {

        TextView txtWaGroup, btnWaJoin;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.list_wa, null);

            holder = new ViewHolder();
            holder.txtWaGroup = convertView.findViewById(R.id.tvWhatsappGroupName);
            holder.btnWaJoin = convertView.findViewById(R.id.btnWaJoin);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // The empty-string prefix makes a null district name show as "null".
        holder.txtWaGroup.setText("" + list.get(position).getDistrictName());

        // The listener covers the whole row and is replaced on each bind, so a recycled row opens
        // the link for its current position. startActivity throws ActivityNotFoundException when
        // no app can handle the URI, and nothing here catches it.
        convertView.setOnClickListener(view -> {

            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(list.get(position).getGroupLink())));


        });

        return convertView;
    }
}
