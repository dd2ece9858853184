/*
 * Shows a detail screen of locally stored weather data: location, air quality, current conditions
 * and an hourly forecast list, all read back by key through SaveWeatherUtil. onCreate counts the
 * stored hourly slots, makeData turns them into Hourly objects for HourlyApapter, and init fills
 * the captioned text views. The annotated fields are filled only by ViewUtils.inject, which runs
 * after setContentView, so init must come after both.
 */
package cn.cy.weather;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.cy.weather.adapter.HourlyApapter;
import cn.cy.weather.entity.Hourly;
import cn.cy.weather.utils.SaveWeatherUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class InforActivity extends Activity {
	@ViewInject(R.id.city_tv)
	private TextView city_tv;
	@ViewInject(R.id.lat_tv)
	private TextView lat_tv;
	@ViewInject(R.id.lon_tv)
	private TextView lon_tv;
	@ViewInject(R.id.qlty_tv)
	private TextView qlty_tv;
	@ViewInject(R.id.co_tv)
	private TextView co_tv;
	@ViewInject(R.id.no2_tv)
	private TextView no2_tv;
	@ViewInject(R.id.o3_tv)
	private TextView o3_tv;
	@ViewInject(R.id.so2_tv)
	private TextView so2_tv;
	@ViewInject(R.id.pm10_tv)
	private TextView pm10_tv;
	@ViewInject(R.id.pm25_tv)
	private TextView pm25_tv;
	@ViewInject(R.id.txt_tv)
	private TextView txt_tv;
	@ViewInject(R.id.tmp_tv)
	private TextView tmp_tv;
	@ViewInject(R.id.f1_tv)
	private TextView f1_tv;
	@ViewInject(R.id.pcpn_tv)
	private TextView pcpn_tv;
	@ViewInject(R.id.pres_tv)
	private TextView pres_tv;
	@ViewInject(R.id.dir_tv)
	private TextView dir_tv;
	@ViewInject(R.id.deg_tv)
	private TextView deg_tv;
	@ViewInject(R.id.sc_tv)
	private TextView sc_tv;
	@ViewInject(R.id.spd_tv)
	private TextView spd_tv;
	@ViewInject(R.id.vis_tv)
	private TextView vis_tv;
	/**
	 * Looked up with findViewById in onCreate rather than injected like the text views.
	 */
	private ListView lv;
	/**
	 * Number of hourly slots, out of the keys numbered 0 to 7, whose stored hour is non-empty. It
	 * is set in onCreate and read by makeData as the count of rows to build.
	 */
	private int hourlyNum = 0;

	private Context context;
	/**
	 * Backing list for the hourly adapter. makeData fills it once, and the same list object is
	 * handed to HourlyApapter.
	 */
	private ArrayList<Hourly> mData = new ArrayList<Hourly>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects a window feature requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		setContentView(R.layout.activity_infor);

		lv = (ListView) findViewById(R.id.listView1);
		context = this;
		ViewUtils.inject(this); // 注入控件
		// For example, if only slots 0 to 4 hold an hour, hourlyNum ends at 5.
		for (int i = 0; i < 8; i++) {
			String hour = SaveWeatherUtil.getString(this, "hourly_forecast_date_hour" + i);
			if (!TextUtils.isEmpty(hour)) {
				hourlyNum++;
			}
		}
		// Fills mData before the adapter is created, so the list is populated from its first
		// layout.
		makeData();
		lv.setAdapter(new HourlyApapter(context, mData));
		init();
		final ScrollView sv = (ScrollView) findViewById(R.id.sc_view);
		// Posting defers the scroll reset until the views queued before it have been laid out, so
		// the screen opens at the top.
		sv.post(new Runnable() {
			@Override
			public void run() {
				sv.scrollTo(0, 0);// 改变滚动条的位置
			}
		});
	}

	/**
	 * Public and taking a View, which is the signature a layout onClick attribute needs. It only
	 * finishes the activity.
	 */
	public void back(View view) {
		this.finish();
	}

	/**
	 * Builds one Hourly for each index from 0 to hourlyNum-1, reading date, humidity, temperature,
	 * wind direction and wind scale under the matching "hourly_forecast_..._hour" + i keys. With
	 * hourlyNum 5 it reads indices 0 to 4. mData is never cleared, so a second call appends
	 * duplicate rows.
	 */
	public void makeData() {
		for (int i = 0; i < hourlyNum; i++) {
			Hourly hourly = new Hourly();

			hourly.date = SaveWeatherUtil.getString(this, "hourly_forecast_date_hour" + i);
			hourly.hum = SaveWeatherUtil.getString(this, "hourly_forecast_hum_hour" + i);
			hourly.tmp = SaveWeatherUtil.getString(this, "hourly_forecast_tmp_hour" + i);
			hourly.dir = SaveWeatherUtil.getString(this, "hourly_forecast_wind_dir_hour" + i);
			hourly.sc = SaveWeatherUtil.getString(this, "hourly_forecast_wind_sc_hour" + i);
			mData.add(hourly);
		}
	}

	/**
	 * Writes each stored value into its view with a fixed Chinese caption and a unit suffix.
	 * Visibility uses the two-argument getData with the "无数据" fallback, so a missing value still
	 * shows the caption followed by "km".
	 */
	private void init() {
		city_tv.setText(getData("basic_city"));
		lat_tv.setText("城市纬度 :　" + getData("basic_lat"));
		lon_tv.setText("城市经度 :　" + getData("basic_lon"));
		vis_tv.setText("能见度　 :　" + this.getData("now_vis", "无数据") + "km");
		if (this.getData("aqi_city_qlty", "无数据") == "无数据") {
			qlty_tv.setText("空气质量 :　暂无数据");
		} else {
			qlty_tv.setText("空气质量 :　" + this.getData("aqi_city_qlty", "无数据"));
		}
		if (this.getData("aqi_city_co", "无数据") == "无数据") {
			co_tv.setText("一氧化碳 :　暂无数据");
		} else {
			co_tv.setText("一氧化碳 :　" + this.getData("aqi_city_co", "无数据") + "ug/m3");
		}
		if (this.getData("aqi_city_no2", "无数据") == "无数据") {
			no2_tv.setText("二氧化氮 :　暂无数据");
		} else {
			no2_tv.setText("二氧化氮 :　" + this.getData("aqi_city_no2", "无数据") + "ug/m3");
		}
		if (this.getData("aqi_city_o3", "无数据") == "无数据") {
			o3_tv.setText("臭　氧　 :　暂无数据");
		} else {
			o3_tv.setText("臭　氧　 :　" + this.getData("aqi_city_o3", "无数据") + "ug/m3");
		}
		if (this.getData("aqi_city_so2", "无数据") == "无数据") {
			so2_tv.setText("二氧化硫 :　暂无数据");
		} else {
			so2_tv.setText("二氧化硫 :　" + this.getData("aqi_city_so2", "无数据") + "ug/m3");
		}
		if (this.getData("aqi_city_pm10", "无数据") == "无数据") {
			pm10_tv.setText("PM10       :　暂无数据");
		} else {
			pm10_tv.setText("PM10       :　" + this.getData("aqi_city_pm10", "无数据") + "ug/m3");
		}
		if (this.getData("aqi_city_pm25", "无数据") == "无数据") {
			pm25_tv.setText("PM25       :　暂无数据");
		} else {
			pm25_tv.setText("PM25       :　" + this.getData("aqi_city_pm25", "无数据") + "ug/m3");
		}
		txt_tv.setText("实况天气 :　" + this.getData("now_cond_txt"));
		tmp_tv.setText("温　度　 :　" + this.getData("now_tmp") + "℃");
		f1_tv.setText("体感温度 :　" + this.getData("now_f1") + "℃");
		pcpn_tv.setText("降水量　 :　" + this.getData("now_pcpn") + "mm");
		pres_tv.setText("气　压　 :　" + this.getData("now_pres"));
		dir_tv.setText("风　向　 :　" + this.getData("now_wind_dri"));
		deg_tv.setText("角　度　 :　" + this.getData("now_wind_deg") + "度");
		sc_tv.setText("风　力　 :　" + this.getData("now_wind_sc"));
		spd_tv.setText("风　速　 :　" + this.getData("now_wind_spd") + "kmph");
	}

	// 本地获取天气信息。
	public String getData(String key) {
		return SaveWeatherUtil.getString(this, key);
	}

	/**
	 * Passes defValue through to SaveWeatherUtil.getString as the fallback value.
	 */
	public String getData(String key, String defValue) {
		return SaveWeatherUtil.getString(this, key, defValue);
	}
}
