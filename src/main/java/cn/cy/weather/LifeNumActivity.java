/*
 * Shows the stored lifestyle index suggestions for comfort, car wash, dressing, flu, sport, travel
 * and UV, each as a short rating line and a longer text read from local storage by key. onCreate
 * sets an untitled layout, injects the annotated fields, then calls init. init has to run after
 * injection, or the fields would still be null.
 */
package cn.cy.weather;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.cy.weather.utils.SaveWeatherUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LifeNumActivity extends Activity {

	@ViewInject(R.id.comf_brf_tv)
	private TextView comf_brf_tv;
	@ViewInject(R.id.comf_txt_tv)
	private TextView comf_txt_tv;
	@ViewInject(R.id.cw_brf_tv)
	private TextView cw_brf_tv;
	@ViewInject(R.id.cw_txt_tv)
	private TextView cw_txt_tv;
	@ViewInject(R.id.drsg_brf_tv)
	private TextView drsg_brf_tv;
	@ViewInject(R.id.drsg_txt_tv)
	private TextView drsg_txt_tv;
	@ViewInject(R.id.flu_brf_tv)
	private TextView flu_brf_tv;
	@ViewInject(R.id.flu_txt__tv)
	private TextView flu_txt__tv;
	@ViewInject(R.id.sport_brf_tv)
	private TextView sport_brf_tv;
	@ViewInject(R.id.sport_txt_tv)
	private TextView sport_txt_tv;
	@ViewInject(R.id.trav_brf_tv)
	private TextView trav_brf_tv;
	@ViewInject(R.id.trav_txt_tv)
	private TextView trav_txt_tv;
	@ViewInject(R.id.uv_brf_tv)
	private TextView uv_brf_tv;
	@ViewInject(R.id.uv_txt_tv)
	private TextView uv_txt_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since a window feature cannot be added once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_life_num);

		ViewUtils.inject(this); // 注入控件
		init();
	}

	/**
	 * Each index reads a key pair "suggestion_<name>_brf" and "suggestion_<name>_txt". The brief
	 * value gets a caption prefix, and the text is shown unchanged.
	 */
	private void init() {
		comf_brf_tv.setText("生活指数:" + this.getData("suggestion_comf_brf"));
		comf_txt_tv.setText(this.getData("suggestion_comf_txt"));
		cw_brf_tv.setText("洗车指数:" + this.getData("suggestion_cw_brf"));
		cw_txt_tv.setText(this.getData("suggestion_cw_txt"));
		drsg_brf_tv.setText("穿衣指数:" + this.getData("suggestion_drsg_brf"));
		drsg_txt_tv.setText(this.getData("suggestion_drsg_txt"));
		flu_brf_tv.setText("感冒指数:" + this.getData("suggestion_flu_brf"));
		flu_txt__tv.setText(this.getData("suggestion_flu_txt"));
		sport_brf_tv.setText("运动指数:" + this.getData("suggestion_sport_brf"));
		sport_txt_tv.setText(this.getData("suggestion_sport_txt"));
		trav_brf_tv.setText("旅游指数:" + this.getData("suggestion_trav_brf"));
		trav_txt_tv.setText(this.getData("suggestion_trav_txt"));
		uv_brf_tv.setText("紫外线指数:" + this.getData("suggestion_uv_brf"));
		uv_txt_tv.setText(this.getData("suggestion_uv_txt"));
	}

	/**
	 * Reads with this activity as the context and passes no fallback value, unlike InforActivity's
	 * two-argument form.
	 */
	public String getData(String key) {
		return SaveWeatherUtil.getString(this, key);
	}

	/**
	 * Public and taking a View, which is the form a layout onClick handler requires. It simply
	 * finishes the activity.
	 */
	public void back(View view) {
		this.finish();
	}
}
