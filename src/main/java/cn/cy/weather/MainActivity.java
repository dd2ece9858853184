/*
 * Shows cached weather for one city on the main screen and refreshes it from the network. Startup
 * takes reply text passed in the launching intent; getData fetches a new reply in the background,
 * caches it with its fetch time through CacheUtil, and saveData then builds a WeatherData and has
 * init read each shown value back from SaveWeatherUtil by key. The seven day rows and the detail
 * dialog use keys ending in the day index 0 to 6. The city dialog chains a province spinner, a
 * city spinner and a network check before its confirm button stores the new city and refreshes.
 */
package cn.cy.weather;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.cy.weather.business.GetWeatherData;
import cn.cy.weather.data.CityData;
import cn.cy.weather.data.WeatherData;
import cn.cy.weather.utils.CacheUtil;
import cn.cy.weather.utils.IconUtil;
import cn.cy.weather.utils.SaveWeatherUtil;
import cn.cy.weather.utils.ToastUtil;
import cn.cy.weather.utils.WeekUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends Activity {
	/**
	 * Every field tagged ViewInject is filled by ViewUtils.inject in onCreate, after
	 * setContentView, so none of them can be used before that call.
	 */
	@ViewInject(R.id.city_tv)
	private TextView city;
	@ViewInject(R.id.day0_iv)
	private ImageView day0Iv;
	@ViewInject(R.id.day0_tv)
	private TextView day0Tv;
	@ViewInject(R.id.day1_iv)
	private ImageView day1Iv;
	@ViewInject(R.id.day1_tv)
	private TextView day1Tv;
	@ViewInject(R.id.day2_iv)
	private ImageView day2Iv;
	@ViewInject(R.id.day2_tv)
	private TextView day2Tv;
	@ViewInject(R.id.day3_iv)
	private ImageView day3Iv;
	@ViewInject(R.id.day3_tv)
	private TextView day3Tv;
	@ViewInject(R.id.day4_iv)
	private ImageView day4Iv;
	@ViewInject(R.id.day4_tv)
	private TextView day4Tv;
	@ViewInject(R.id.day5_iv)
	private ImageView day5Iv;
	@ViewInject(R.id.day5_tv)
	private TextView day5Tv;
	@ViewInject(R.id.day6_iv)
	private ImageView day6Iv;
	@ViewInject(R.id.day6_tv)
	private TextView day6Tv;
	@ViewInject(R.id.update_tv)
	private TextView update;
	@ViewInject(R.id.wendu_tv)
	private TextView wendu;
	@ViewInject(R.id.tianqi_tv)
	private TextView tianqi;
	@ViewInject(R.id.weather_iv)
	private ImageView weatherIv;
	@ViewInject(R.id.fengxiang_tv)
	private TextView fengxiang;
	@ViewInject(R.id.fengSC_tv)
	private TextView fengSC;
	@ViewInject(R.id.xingqi_tv)
	private TextView xingqi;
	@ViewInject(R.id.riqi_tv)
	private TextView riqi;
	@ViewInject(R.id.shuaxin_iv)
	private ImageView shuaxin_iv;

	/**
	 * Set to this activity in onCreate and passed to every cache, toast and dialog call, including
	 * those made from the background tasks.
	 */
	private Context context;
	/**
	 * Holds the latest reply text; getData's worker thread overwrites it and sets it to null on
	 * any failed or invalid reply.
	 */
	private String data = null;
	/**
	 * getData restarts this animation on each refresh if it exists.
	 */
	private RotateAnimation rotateAnimation;

	private String cityName;

	private TextView tmp_tv;// -1~7℃
	private TextView txt_d_tv;// 白天天气
	private ImageView txt_d_iv;// 白天天气图片
	private TextView txt_n_tv;// 夜间天气
	private ImageView txt_n_iv;// 夜间天气图片
	private TextView sr_tv;// 日出时间
	private TextView ss_tv;// 日落时间
	private TextView hum_tv;// 湿度
	private TextView pres_tv;// 气压
	private TextView pop_tv;// 降水概率
	private TextView spd_tv;// 风速
	private TextView sc_tv;// 风力等级
	private TextView deg_tv;// 风向角度
	private TextView dir_tv;// 风向描述
	private TextView vis_tv;// 能见度
	private TextView pcpn_tv;// 降水量

	/**
	 * Detail dialog shared by all seven day click handlers; null until initDialog runs, either at
	 * startup or on the first showWeatherDialog call.
	 */
	Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		setContentView(R.layout.activity_main);

		// Must follow setContentView, since the annotated views are looked up in the layout it
		// inflates.
		ViewUtils.inject(this);
		context = this;
		// 是否有城市手动设置
		cityName = CacheUtil.getString(context, "city", "guangzhou");

		Intent intent = getIntent();
		// Reply text handed over by the launching activity; the isInternet extra read below
		// defaults to true when absent.
		data = intent.getStringExtra("data");

		// With empty data neither rotateAnimation nor the detail dialog is created here; getData and
		// showWeatherDialog allow for that.
		if (TextUtils.isEmpty(data)) {
			// Without data the views keep their layout defaults until a refresh succeeds.
			ToastUtil.show(context, "本地没有数据，请先打开网络连接，再重启应用");
		} else {
			// 打开是否有网络的提示
			boolean isInternet = intent.getBooleanExtra("isInternet", true);
			if (isInternet) {
				ToastUtil.show(context, "获取网络数据成功");
			} else {
				ToastUtil.show(context, "获取网络数据失败");
			}
			// 动画界面
			new Thread() {
				public void run() {
					// Rotates from 0 to 359 degrees around the view's centre, half its own width
					// and height.
					rotateAnimation = new RotateAnimation(0, 359,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					// One turn takes 500 ms and repeatCount 10 adds ten more plays, so the icon
					// spins for about 500 × 11 = 5500 ms; setFillAfter keeps the final angle.
					rotateAnimation.setDuration(500);
					rotateAnimation.setRepeatCount(10);
					rotateAnimation.setFillAfter(true);
					rotateAnimation.setInterpolator(new LinearInterpolator());
					shuaxin_iv.startAnimation(rotateAnimation);
				}
			}.run();

			// Renders the intent data first; initDialog afterwards prepares the detail dialog so
			// the first day click need not build it.
			saveData();
			//设置弹出天气详情
			initDialog();
		}

	}

	/**
	 * 点击刷新事件
	 */
	public void shuaxin(View view) {
		getData();
	}

	/**
	 * 从固定时间后，刷新数据
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// A missing save time defaults to "0", which makes the elapsed time huge and forces a
		// refresh.
		String time = CacheUtil.getString(context, "save_time", "0");
		long savetime = new Long(time);
		long startTime = System.currentTimeMillis(); // 获取开始时间

		// The threshold is 1 × 60 × 60 × 1000 = 3,600,000 ms, one hour; a save 3,600,001 ms ago
		// triggers getData, one 3,599,999 ms ago does not.
		if ((startTime - savetime) > (1 * 60 * 60 * 1000)) {
			getData();
			ToastUtil.show(context, "刷新数据");
		}
	}

	/**
	 * Called by the refresh button, by onRestart after an hour and by the city confirm button;
	 * each call starts its own background task.
	 */
	public void getData() {
		// rotateAnimation is null when onCreate had no data, so the refresh then runs without
		// spinning the icon.
		if (rotateAnimation != null) {
			shuaxin_iv.startAnimation(rotateAnimation);
		}
		// The fetch runs on a worker thread; onPostExecute comes back to the UI thread to redraw.
		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				try {
					// A reply that is not valid or not "ok" is neither cached nor returned.
					data = GetWeatherData.getDataByNet(CacheUtil.getString(
							context, "city", "guangzhou"));
					// The city is read fresh from the cache rather than from cityName, so a city
					// just stored by the setup dialog is used.
					System.out.println("刷新的data=" + data);
					// 刷新失败
					if (TextUtils.isEmpty(data) || !new JSONObject(data)
							.getJSONArray("HeWeather data service 3.0")
							.getJSONObject(0).getString("status").equals("ok")) {
						System.out.println("数据更新失败1");
						data = null;
					} else {// 刷新成功
						System.out.println("数据更新成功");
						// 刷新之后的时间
						long startTime = System.currentTimeMillis();
						// Only a successful reply updates save_time, so after a failed refresh the
						// next onRestart still sees the old time and tries again.
						CacheUtil.putString(context, "save_time", startTime
								+ "");
						CacheUtil.putString(context, "weather_date", data);
					}
				} catch (Exception e) {
					// data is a field, so this null also clears any earlier reply the activity
					// held.
					e.printStackTrace();
					data = null;
				}

				return data;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// An empty or null result means the refresh failed; the screen keeps showing the
				// previously stored values.
				if (!TextUtils.isEmpty(result)) {
					System.out.println("数据刷新成功");
					saveData();
				} else {
					ToastUtil.show(context, "获取网络数据失败,请检查网络连接");
					System.out.println("获取网络数据失败");
				}
			}

		}.execute();
	}

	/**
	 * 保存数据
	 */
	public void saveData() {
		// The constructed object is not kept; init runs right after it and reads each shown value
		// back through SaveWeatherUtil by key.
		new WeatherData(context);
		// 初始化界面
		init();
		ToastUtil.show(context, "界面更新成功");
	}

	/**
	 * 初始化界面
	 */
	public void init() {
		city.setText(SaveWeatherUtil.getString(context, "basic_city"));
		wendu.setText(SaveWeatherUtil.getString(context, "now_tmp") + "°  ");
		tianqi.setText(SaveWeatherUtil.getString(context, "now_cond_txt"));
		// Shows the device's current date, not a date taken from the reply.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		riqi.setText(dateFormat.format(new Date()));
		weatherIv.setImageResource(IconUtil.getWeatherIcon(SaveWeatherUtil
				.getString(context, "now_cond_code")));

		fengxiang
				.setText(SaveWeatherUtil.getString(context, "now_wind_dri")
						+ "  ");
		fengSC.setText(SaveWeatherUtil.getString(context, "now_wind_sc") + "级");

		String updateTime = SaveWeatherUtil.getString(context,
				"basic_update_loc");
		// substring(5) drops the first five characters; for a value shaped like yyyy-MM-dd HH:mm
		// that leaves MM-dd HH:mm.
		update.setText("更新时间:" + updateTime.substring(5, updateTime.length()));

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String today = sdf.format(new Date());

		// The first character of WeekUtil's label is dropped and the 星期 prefix put in its place.
		xingqi.setText("星期" + WeekUtil.getWeek(today).substring(1));

		// Each call passes its day index as a string that setday appends to key names, so "3"
		// reads daily_forecast_date_day3 and the other day3 keys.
		setday(day0Tv, day0Iv, day0TWendu, "0");
		setday(day1Tv, day1Iv, day1TWendu, "1");
		setday(day2Tv, day2Iv, day2TWendu, "2");
		setday(day3Tv, day3Iv, day3TWendu, "3");
		setday(day4Tv, day4Iv, day4TWendu, "4");
		setday(day5Tv, day5Iv, day5TWendu, "5");
		setday(day6Tv, day6Iv, day6TWendu, "6");

	}

	/**
	 * Injected with the other views in onCreate even though declared after init, since field order
	 * does not matter to injection.
	 */
	@ViewInject(R.id.day0_wendu_tv)
	private TextView day0TWendu;
	@ViewInject(R.id.day1_wendu_tv)
	private TextView day1TWendu;
	@ViewInject(R.id.day2_wendu_tv)
	private TextView day2TWendu;
	@ViewInject(R.id.day3_wendu_tv)
	private TextView day3TWendu;
	@ViewInject(R.id.day4_wendu_tv)
	private TextView day4TWendu;
	@ViewInject(R.id.day5_wendu_tv)
	private TextView day5TWendu;
	@ViewInject(R.id.day6_wendu_tv)
	private TextView day6TWendu;

	/**
	 * 设置一个天气显示
	 * 
	 * @param dayTv
	 *            文本控件 如：明天
	 * @param dayIv
	 *            天气图标,如晴
	 * @param wendu
	 *            温度范围
	 * @param dayNum
	 *            天
	 */
	public void setday(TextView dayTv, ImageView dayIv, TextView wendu,
			String dayNum) {
		// Today's date in the same yyyy-MM-dd form is compared with the stored forecast date as
		// plain text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String today = sdf.format(new Date());// 当前日期
		// 读取保存的预报日期
		String forecastDate = SaveWeatherUtil.getString(context,
				"daily_forecast_date_day" + dayNum);

		// A matching date labels the row 今天; any other date, such as a cached day 0 from before
		// midnight, gets WeekUtil's weekday label instead.
		if (today.equals(forecastDate)) {
			dayTv.setText("今天");
		} else {
			dayTv.setText(WeekUtil.getWeek(forecastDate));
		}

		dayIv.setImageResource(IconUtil
				.getWeatherIcon(SaveWeatherUtil.getString(context,
						"daily_forecast_cond_code_d_day" + dayNum)));
		// Shows min~max with no unit, e.g. stored -1 and 7 give -1~7; the detail dialog adds ℃ to
		// the same two values.
		wendu.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_tmp_min_day" + dayNum)
				+ "~"
				+ SaveWeatherUtil.getString(context, "daily_forecast_tmp_max_day" + dayNum));
	}

	/**
	 * Each handler passes its fixed row index 0 to 6, matching the suffix setday used for that
	 * row.
	 */
	public void day0Click(View view) {
		showWeatherDialog(0, context);
	}

	public void day1Click(View view) {
		showWeatherDialog(1, context);
	}

	public void day2Click(View view) {
		showWeatherDialog(2, context);
	}

	public void day3Click(View view) {
		showWeatherDialog(3, context);
	}

	public void day4Click(View view) {
		showWeatherDialog(4, context);
	}

	public void day5Click(View view) {
		showWeatherDialog(5, context);
	}

	public void day6Click(View view) {
		showWeatherDialog(6, context);
	}

	/**
	 * 初始化Dialog
	 */
	private void initDialog() {
		// Views are looked up once here and reused by every later showWeatherDialog call, which
		// only rewrites their text and images.
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.weather_dialog);
		tmp_tv = (TextView) dialog.findViewById(R.id.tmp_tv);
		txt_d_tv = (TextView) dialog.findViewById(R.id.txt_d_tv);
		txt_d_iv = (ImageView) dialog.findViewById(R.id.txt_d_iv);
		txt_n_tv = (TextView) dialog.findViewById(R.id.txt_n_tv);
		txt_n_iv = (ImageView) dialog.findViewById(R.id.txt_n_iv);
		sr_tv = (TextView) dialog.findViewById(R.id.sr_tv);
		ss_tv = (TextView) dialog.findViewById(R.id.ss_tv);
		hum_tv = (TextView) dialog.findViewById(R.id.hum_tv);
		pres_tv = (TextView) dialog.findViewById(R.id.pres_tv);
		pop_tv = (TextView) dialog.findViewById(R.id.pop_tv);
		spd_tv = (TextView) dialog.findViewById(R.id.spd_tv);
		sc_tv = (TextView) dialog.findViewById(R.id.sc_tv);
		deg_tv = (TextView) dialog.findViewById(R.id.deg_tv);
		dir_tv = (TextView) dialog.findViewById(R.id.dir_tv);
		vis_tv = (TextView) dialog.findViewById(R.id.vis_tv);
		pcpn_tv = (TextView) dialog.findViewById(R.id.pcpn_tv);
	}

	/**
	 * 显示详细信息
	 * @param dayNum  今天    dayNum=0
	 */
	public void showWeatherDialog(int dayNum, Context context) {
		// Same day-indexed key as setday; here dayNum is an int, and concatenation gives day0 to
		// day6.
		String day = SaveWeatherUtil.getString(context,
				"daily_forecast_date_day" + dayNum);
		// Nothing is stored before the first successful fetch.
		if (day == null) {
			return;
		}
		// Needed when onCreate had no data and so skipped initDialog.
		if (dialog == null) {
			initDialog();
		}
		String city = SaveWeatherUtil.getString(context, "basic_city");
		// day.substring(5) removes the year and dash from a yyyy-MM-dd date, leaving MM-dd for the
		// title.
		String title = city + " " + day.substring(5) + " 天气详情";
		dialog.setTitle(title);
		// 天气
		tmp_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_tmp_min_day" + dayNum)
				+ "~"
				+ SaveWeatherUtil.getString(context,
						"daily_forecast_tmp_max_day" + dayNum)
				+ "℃");
		// 白天天气
		txt_d_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_cond_txt_d_day" + dayNum));
		txt_d_iv.setImageResource(IconUtil.getWeatherIcon(SaveWeatherUtil
				.getString(context, "daily_forecast_cond_code_d_day" + dayNum)));
		// 夜间天气
		txt_n_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_cond_txt_n_day" + dayNum));
		txt_n_iv.setImageResource(IconUtil.getWeatherIcon(SaveWeatherUtil
				.getString(context, "daily_forecast_cond_code_n_day" + dayNum)));

		// Sunrise, sunset, pressure and rain probability are shown as stored; the other fields
		// gain a unit suffix.
		sr_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_astro_sr_day" + dayNum));
		ss_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_astro_ss_day" + dayNum));

		hum_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_hum_day" + dayNum)
				+ "%");
		pres_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_pres_day" + dayNum));
		pop_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_pop_day" + dayNum));
		pcpn_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_pcpn_day" + dayNum)
				+ "mm");
		vis_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_vis_day" + dayNum)
				+ "km");
		dir_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_wind_dir_day" + dayNum));
		deg_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_wind_deg_day" + dayNum)
				+ "度");
		sc_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_wind_sc_day" + dayNum)
				+ "级");
		spd_tv.setText(SaveWeatherUtil.getString(context,
				"daily_forecast_wind_spd_day" + dayNum)
				+ "kmph");

		dialog.show();
	}

	/**
	 * 跳转
	 * 
	 * 生活指数
	 */
	public void lifeNum(View view) {
		Intent intent = new Intent(context, LifeNumActivity.class);
		startActivity(intent);
	}

	/**
	 * 跳转
	 * 
	 * 信息界面
	 */
	public void infor(View view) {
		Intent intent = new Intent(context, InforActivity.class);
		startActivity(intent);
	}

	/**
	 * 设置
	 */
	public void setup(View view) {
		// A new local dialog on each call, separate from the detail dialog field of the same name;
		// the inner listeners use this local one.
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.setup_dialog);
		dialog.setTitle("城市设置");

		// provinceList is indexed by the province spinner's position, so that spinner's entries
		// must be in the same order as CityData's list.
		final List<String[]> provinceList = new CityData().getCityData();
		TextView cityNameTv = (TextView) dialog.findViewById(R.id.city_tv);// 当前城市
		cityNameTv.setText("当前城市　:　"
				+ SaveWeatherUtil.getString(context, "basic_city"));

		Spinner province_sp = (Spinner) dialog.findViewById(R.id.province_sp); // 省
		final Spinner city_sp = (Spinner) dialog.findViewById(R.id.city_sp); // 市

		province_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Every province selection rebuilds the city spinner and its listener from that
				// province's array.
				setCitySpinner(provinceList.get(position), city_sp, dialog);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Only the cancel button is wired here; the confirm button gets its listener in selectCity
		// after a successful check.
		Button no_btn = (Button) dialog.findViewById(R.id.no_btn);
		no_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * 根据选中的省份显示显示不同的城市
	 * 
	 * @param cityArr
	 *            你选中的那个省的城市
	 * @param city_sp
	 *            用于添加城市
	 */
	private void setCitySpinner(final String[] cityArr, final Spinner city_sp,
			final Dialog dialog) {
		// 将可选内容与ArrayAdapter连接起来
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				context, android.R.layout.simple_spinner_item, cityArr);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter 添加到spinner中
		city_sp.setAdapter(adapter);

		city_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (cityArr[position] != "--请选择--") {// 选中的城市
					// 将选中的城市显示
					TextView selectTv = (TextView) dialog
							.findViewById(R.id.select_tv);
					// Shows the pick at once, before selectCity's network check decides whether it
					// can be confirmed.
					selectTv.setText("选中城市　:　" + cityArr[position]);

					selectCity(dialog, cityArr[position]);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * 选中城市
	 */
	private void selectCity(final Dialog dialog, final String cityName) {
		// ok_btn is looked up here and used only in onPostExecute, back on the UI thread.
		final Button ok_btn = (Button) dialog.findViewById(R.id.ok_btn);// 确定

		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				String cityData = GetWeatherData.getDataByNet(cityName);// 查询城市
				System.out.println("寻找是否有城市返回数据" + cityData);

				// status ends as noData for an empty reply, the service's own status string when
				// the array is present, or null when the key is absent or parsing throws.
				String status = null;
				// 如果没有数据
				if (TextUtils.isEmpty(cityData)) {
					status = "noData";
				} else {
					try {
						if (!TextUtils.isEmpty(cityData)) {
							JSONObject jsonobj = new JSONObject(cityData);
							if (!jsonobj.isNull("HeWeather data service 3.0")) {
								String allData = jsonobj.getJSONArray(
										"HeWeather data service 3.0")
										.getString(0);
								JSONObject jsobj = new JSONObject(allData);
								System.out
										.println("状态" + jsobj.getString("status"));

								status = jsobj.getString("status");
								if (jsobj.getString("status").equals("ok")) {
									System.out.println("有该城市数据");
								} else {
									System.out.println("没有该城市数据");
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return status;
			}

			@Override
			protected void onPostExecute(String result) {
				// Only an ok status enables confirmation; clicking stores the city, refreshes and
				// closes the dialog.
				if ("ok".equals(result)) {// 有网络，有数据
					ok_btn.setClickable(true);
					ok_btn.setText("确定");
					ok_btn.setTextColor(Color.BLACK);
					ok_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Stored before getData so the background fetch, which reads this key,
							// asks for the new city.
							CacheUtil.putString(context, "city", cityName);
							getData();// 获取在线天气信息，刷新界面
							dialog.dismiss();
						}
					});
				} else if ("noData".equals(result)) {// 没有网络
					// The button is greyed and made unclickable while the toast reports the
					// missing network.
					ok_btn.setClickable(false);
					ok_btn.setText("确定");
					ok_btn.setTextColor(Color.GRAY);
					Toast.makeText(context, "没有网络,请检查网络", Toast.LENGTH_LONG).show();
				} else {// 有网络，但没有数据
					ok_btn.setClickable(false);
					ok_btn.setText("确定");
					ok_btn.setTextColor(Color.GRAY);// 灰色
					Toast.makeText(context, "暂无该城市数据", Toast.LENGTH_LONG).show();
				}
			}

		}.execute();
	}

}
