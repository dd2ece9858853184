/*
 * Feeds a list view one row per Hourly entry: a row is inflated from hourly_item only when no
 * recycled row is offered. Each row's five text views are then filled with the hour's time,
 * temperature, humidity, wind direction and wind scale.
 */
package cn.cy.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cy.weather.R;
import cn.cy.weather.entity.Hourly;

import java.util.ArrayList;

/**
 * Usage:逐小时预报列表
 */

public class HourlyApapter extends BaseAdapter {
    private Context context;
    private ArrayList<Hourly> mData;

    public HourlyApapter(Context context, ArrayList<Hourly> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every text is set again below, so no value from
        // an earlier hour stays on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hourly_item, parent, false);
        }
        Hourly hourly = mData.get(position);
        // 只显示时间 HH:mm
        String date = hourly.date;
        // Keeps the last five characters, so "2015-07-01 13:00" gives "13:00". A date shorter than
        // five characters makes substring throw.
        setText(convertView, R.id.date_tv, date.substring(date.length() - 5));
        setText(convertView, R.id.tmp_tv, hourly.tmp + "℃");
        setText(convertView, R.id.hum_tv, "湿度" + hourly.hum + "%");
        setText(convertView, R.id.dir_tv, hourly.dir);
        setText(convertView, R.id.sc_tv, hourly.sc);
        return convertView;
    }

    private void setText(View item, int id, String text) {
        ((TextView) item.findViewById(id)).setText(text);
    }
}
