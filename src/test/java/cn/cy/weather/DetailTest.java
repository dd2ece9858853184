/*
 * Checks the three screens reached from the main screen by comparing what they show with entry 0
 * of the reply cached by openMain. A forecast row opens a detail dialog, while the two buttons
 * open LifeNumActivity and InforActivity, and the back control of each activity finishes it. A
 * city whose reply lacks aqi must show 暂无数据.
 */
package cn.cy.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cy.weather.utils.IconUtil;
import cn.cy.weather.utils.SaveWeatherUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The screens that the main screen opens: day detail, life indices, information. */
public class DetailTest extends WeatherTest {

    /** Clicks the main screen's control and opens the activity that it starts. */
    private static <T extends Activity> T open(MainActivity main, int control, Class<T> type) {
        // The click only records a start request; building the activity from the recorded intent
        // is what actually runs it.
        main.findViewById(control).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails here if the control started a different activity. If the click starts nothing,
        // intent is null and the test fails with an exception.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void dayRowOpensItsDetail() throws Exception {
        MainActivity main = openMain("广州").get();
        ((View) main.findViewById(R.id.day3_tv).getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        JSONObject day = reply().getJSONArray("daily_forecast").getJSONObject(3);
        // The title drops the first five characters of the date, so "2015-07-04" becomes "07-04".
        assertEquals("广州 " + day.getString("date").substring(5) + " 天气详情", shadowOf(dialog).getTitle());
        JSONObject tmp = day.getJSONObject("tmp");
        assertEquals(tmp.getString("min") + "~" + tmp.getString("max") + "℃", text(dialog, R.id.tmp_tv));
        JSONObject cond = day.getJSONObject("cond");
        assertEquals(cond.getString("txt_n"), text(dialog, R.id.txt_n_tv));
        ImageView night = (ImageView) dialog.findViewById(R.id.txt_n_iv);
        assertEquals(IconUtil.getWeatherIcon(cond.getString("code_n")),
                shadowOf(night.getDrawable()).getCreatedFromResId());
        assertEquals(day.getJSONObject("astro").getString("ss"), text(dialog, R.id.ss_tv));
        assertEquals(day.getString("pcpn") + "mm", text(dialog, R.id.pcpn_tv));
        assertEquals(day.getJSONObject("wind").getString("sc") + "级", text(dialog, R.id.sc_tv));
    }

    @Test
    public void lifeNumShowsIndicesAndBackCloses() throws Exception {
        LifeNumActivity life = open(openMain("广州").get(), R.id.zhishu_btn, LifeNumActivity.class);
        JSONObject suggestion = reply().getJSONObject("suggestion");
        assertEquals("生活指数:" + suggestion.getJSONObject("comf").getString("brf"), text(life, R.id.comf_brf_tv));
        assertEquals(suggestion.getJSONObject("flu").getString("txt"), text(life, R.id.flu_txt__tv));
        assertEquals("紫外线指数:" + suggestion.getJSONObject("uv").getString("brf"), text(life, R.id.uv_brf_tv));
        ((ViewGroup) life.findViewById(R.id.comf_brf_tv).getParent()).getChildAt(0).performClick();
        assertTrue(life.isFinishing());
    }

    @Test
    public void inforShowsDetailsAirAndHours() throws Exception {
        InforActivity infor = open(openMain("广州").get(), R.id.weilai_btn, InforActivity.class);
        JSONObject reply = reply();
        assertEquals("城市纬度 :　" + reply.getJSONObject("basic").getString("lat"), text(infor, R.id.lat_tv));
        assertEquals("体感温度 :　" + reply.getJSONObject("now").getString("fl") + "℃", text(infor, R.id.f1_tv));
        JSONObject air = reply.getJSONObject("aqi").getJSONObject("city");
        assertEquals("空气质量 :　" + air.getString("qlty"), text(infor, R.id.qlty_tv));
        assertEquals("PM25       :　" + air.getString("pm25") + "ug/m3", text(infor, R.id.pm25_tv));
        ListView hours = (ListView) infor.findViewById(R.id.listView1);
        // There must be eight rows, one per hourly_forecast entry.
        assertEquals(8, hours.getAdapter().getCount());
        // Calling the adapter directly with a null convertView inflates row 7 even though the list
        // has not laid that row out.
        View row = hours.getAdapter().getView(7, null, hours);
        JSONObject hour = reply.getJSONArray("hourly_forecast").getJSONObject(7);
        assertEquals(hour.getString("tmp") + "℃", ((TextView) row.findViewById(R.id.tmp_tv)).getText().toString());
        ((ViewGroup) infor.findViewById(R.id.city_tv).getParent()).getChildAt(0).performClick();
        assertTrue(infor.isFinishing());
    }

    @Test
    public void cityWithoutAirQualityShowsNoData() {
        InforActivity infor = open(openMain("深圳").get(), R.id.weilai_btn, InforActivity.class);
        // Nothing is stored for air quality, because the 深圳 reply has no aqi and WeatherData
        // clears the store first.
        assertNull(SaveWeatherUtil.getString(infor, SaveWeatherUtil.AQI_CITY_QLTY));
        assertEquals("空气质量 :　暂无数据", text(infor, R.id.qlty_tv));
        // Every air reading falls back to the same text; two of them are checked here.
        assertEquals("二氧化硫 :　暂无数据", text(infor, R.id.so2_tv));
    }
}
