/*
 * Checks the main screen against the cached reply and its refresh rules. It covers the first load
 * from openMain and a start with no data, which must warn and then recover on refresh. It also
 * covers the refresh button with good, failing and unusable replies, and a restart that refreshes
 * only once the saved time is over an hour old.
 */
package cn.cy.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import cn.cy.weather.utils.CacheUtil;
import cn.cy.weather.utils.IconUtil;
import cn.cy.weather.utils.SaveWeatherUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends WeatherTest {
    /**
     * The seven forecast rows in screen order, so index i matches daily_forecast entry i.
     */
    private static final int[] DAY_TV = {R.id.day0_tv, R.id.day1_tv, R.id.day2_tv, R.id.day3_tv,
            R.id.day4_tv, R.id.day5_tv, R.id.day6_tv};
    private static final int[] DAY_WENDU = {R.id.day0_wendu_tv, R.id.day1_wendu_tv, R.id.day2_wendu_tv,
            R.id.day3_wendu_tv, R.id.day4_wendu_tv, R.id.day5_wendu_tv, R.id.day6_wendu_tv};

    @Test
    public void showsTheReply() throws Exception {
        MainActivity main = openMain("广州").get();
        JSONObject reply = reply();
        JSONObject now = reply.getJSONObject("now");
        assertEquals("广州", text(main, R.id.city_tv));
        // The current temperature is shown with a degree sign and two trailing spaces.
        assertEquals(now.getString("tmp") + "°  ", text(main, R.id.wendu_tv));
        assertEquals(now.getJSONObject("cond").getString("txt"), text(main, R.id.tianqi_tv));
        assertEquals(now.getJSONObject("wind").getString("dir") + "  ", text(main, R.id.fengxiang_tv));
        ImageView icon = (ImageView) main.findViewById(R.id.weather_iv);
        assertEquals(IconUtil.getWeatherIcon(now.getJSONObject("cond").getString("code")),
                shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Row 0 always reads 今天, and later rows show a weekday that starts with 周.
        assertEquals("今天", text(main, R.id.day0_tv));
        JSONArray daily = reply.getJSONArray("daily_forecast");
        for (int i = 0; i < 7; i++) {
            JSONObject tmp = daily.getJSONObject(i).getJSONObject("tmp");
            assertEquals(tmp.getString("min") + "~" + tmp.getString("max"), text(main, DAY_WENDU[i]));
        }
        assertTrue(text(main, R.id.day1_tv).startsWith("周"));
    }

    @Test
    public void withoutDataToastsThenRefreshes() {
        // With SaveWeatherUtil's store empty and no extras on the activity, MainActivity has
        // nothing to show.
        SaveWeatherUtil.clearSharedPreferences(RuntimeEnvironment.getApplication()); // a new install
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("本地没有数据，请先打开网络连接，再重启应用", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(main, R.id.city_tv));
        View day0 = (View) main.findViewById(R.id.day0_tv).getParent();
        day0.performClick();
        // Without data, the day rows must not open a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        main.findViewById(R.id.shuaxin_iv).performClick();
        // The refresh finishes on the main looper, so idle must run before the screen is read.
        // With no city cached, the refresh loads 广州.
        idle();
        assertEquals("广州", text(main, R.id.city_tv));
        day0.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refreshStoresTimeAndRedraws() throws Exception {
        MainActivity main = openMain("广州").get();
        // The cached city is read at refresh time, so changing it redirects the next fetch;
        // "beijing" comes back as 北京.
        CacheUtil.putString(main, "city", "beijing");
        main.findViewById(R.id.shuaxin_iv).performClick();
        idle();
        assertEquals("北京", text(main, R.id.city_tv));
        long saved = Long.parseLong(CacheUtil.getString(main, "save_time"));
        // save_time holds epoch milliseconds and must be less than a minute old.
        assertTrue(System.currentTimeMillis() - saved < 60000);

        serviceDown();
        main.findViewById(R.id.shuaxin_iv).performClick();
        idle();
        assertEquals("获取网络数据失败,请检查网络连接", ShadowToast.getTextOfLatestToast());
        // A failed fetch shows a toast and leaves the screen as it was.
        assertEquals("北京", text(main, R.id.city_tv));

        serviceUp();
        CacheUtil.putString(main, "city", "paris");
        main.findViewById(R.id.shuaxin_iv).performClick();
        idle();
        assertEquals("获取网络数据失败,请检查网络连接", ShadowToast.getTextOfLatestToast());
        // A fetch for "paris" also counts as failed, so the toast repeats and the cached reply is
        // still Beijing's.
        assertEquals("北京", reply().getJSONObject("basic").getString("city"));
    }

    @Test
    public void restartRefreshesOnlyAfterAnHour() {
        ActivityController<MainActivity> controller = openMain("广州");
        MainActivity main = controller.get();
        CacheUtil.putString(main, "city", "上海");
        CacheUtil.putString(main, "save_time", "" + System.currentTimeMillis());
        // On restart, a save_time that was just written means no refresh, so 广州 stays on screen
        // although 上海 is cached.
        controller.pause().stop().restart();
        idle();
        assertEquals("广州", text(main, R.id.city_tv));

        // 3700 * 1000 is 3,700,000 ms, which is 100 seconds past an hour, so this restart
        // refreshes to the cached 上海.
        CacheUtil.putString(main, "save_time", "" + (System.currentTimeMillis() - 3700 * 1000));
        controller.pause().stop().restart();
        idle();
        assertEquals("上海", text(main, R.id.city_tv));
    }
}
