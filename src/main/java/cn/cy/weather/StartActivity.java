/*
 * Splash screen that shows an animated GIF while a background thread downloads weather for the
 * cached city (defaulting to 广州), then opens MainActivity. The thread caches the raw reply only
 * when its first service entry reports status ok. Otherwise the previously cached reply is passed
 * on instead. Whatever happens, the thread waits until at least two seconds have passed, then
 * hands the data and an online flag to enterMainActivity, which starts the main screen and closes
 * this one.
 */
package cn.cy.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.cy.weather.business.GetWeatherData;
import cn.cy.weather.utils.CacheUtil;
import cn.cy.weather.utils.LogUtil;

import com.ant.liao.GifView;

import org.json.JSONObject;

/** 
 * 启动页面
 */
public class StartActivity extends Activity{
	
	protected static final int MSG_ENTER_MAIN = 1;
	protected static final int MSG_SERVER_ERROR = 2;
	private Context context;
	private String data=null;
	private static String TAG="StartActivity";
	private String cityName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除白条
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_start);
		context=this;
		
		cityName = CacheUtil.getString(context, "city", "广州");
		
		GifView gif = (GifView)findViewById(R.id.img_gif);  
		gif.setGifImage(R.drawable.gif);  
		gif.setShowDimension(300, 300); 
		gif.setGifImageType(GifView.GifImageType.COVER);
		
		getData();

	}
	
	private void getData(){
		new Thread() {
			public void run() {
				System.out.println("子线程运行");
				long startTime=System.currentTimeMillis();
				boolean isInternet=false;
				try {
					data=GetWeatherData.getDataByNet(cityName);
					System.out.println("网络传来数据data="+data);
					if(!TextUtils.isEmpty(data)){
						JSONObject jsonobj = new JSONObject(data);
						// A reply lacking this key, or whose status is not ok, leaves isInternet
						// false, so the finally block swaps in the cached reply.
						if (!jsonobj.isNull("HeWeather data service 3.0") ) { //判断是否为空
							String allData=jsonobj.getJSONArray("HeWeather data service 3.0").getString(0); 
							if(new JSONObject(allData).getString("status").equals("ok")){
								System.out.println("连接服务器成功");
								CacheUtil.putString(context, "weather_date", data);
								isInternet=true;
							}
						}
						

					}else{
						System.out.println("连接服务器失败");
						data=CacheUtil.getString(context, "weather_date");
						isInternet=false;
						System.out.println("本地取得数据"+data);
					}
					LogUtil.v(TAG, "取得的data数据"+data);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					long endTime=System.currentTimeMillis();
					long durationTime=endTime-startTime;
					// Pads the splash to two seconds: a fetch taking 700 ms sleeps 1300 ms more,
					// while a fetch over 2000 ms goes straight on.
					if(durationTime<2000){
						SystemClock.sleep(2000-durationTime);
					}
					// Runs in finally so the main screen opens even when the fetch or parsing
					// throws; any reply that was not cached as ok gives way to the cached one.
					if(!isInternet){
						data=CacheUtil.getString(context, "weather_date");
					}
					enterMainActivity(data,isInternet);
				}
				
			}
		}.start();
		
	}
	
	/**
	 * 进入主界面
	 */
	private void enterMainActivity(String data,boolean isInternet){
		Intent intent=new Intent(context,MainActivity.class);
		intent.putExtra("data", data);
		intent.putExtra("isInternet", isInternet);
		startActivity(intent);
		
		// Removes the splash from the back stack, so Back from the main screen does not return
		// here.
		finish();//关闭splash界面
	}

}
