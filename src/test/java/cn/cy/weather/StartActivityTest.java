/*
 * Checks how the splash hands over to the main screen. With a good reply, the splash caches the
 * data and starts MainActivity with isInternet true. When the fetch fails, it passes the
 * previously cached text with isInternet false.
 */
package cn.cy.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.cy.weather.utils.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartActivityTest extends WeatherTest {

    /** The splash hands over from its own thread after about two seconds. */
    private static Intent handOver() throws InterruptedException {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Polls every 20 ms up to 500 times, about 10 seconds in all, waiting for the splash to
        // finish.
        for (int i = 0; i < 500; i++) {
            // it starts the main screen, then finishes
            if (splash.isFinishing()) {
                return shadowOf(splash).getNextStartedActivity();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash never opened the main screen");
    }

    @Test
    public void cachesReplyAndOpensMainScreen() throws Exception {
        Intent next = handOver();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default false means this passes only if the extra is present and true.
        assertTrue(next.getBooleanExtra("isInternet", false));
        String data = next.getStringExtra("data");
        assertEquals(data, CacheUtil.getString(RuntimeEnvironment.getApplication(), "weather_date"));
        // No city is cached, so the splash asked for 广州.
        assertEquals("广州", reply().getJSONObject("basic").getString("city"));
    }

    @Test
    public void withoutGoodReplyPassesCachedReply() throws Exception {
        CacheUtil.putString(RuntimeEnvironment.getApplication(), "weather_date", "cached");
        // A cached "paris" leads to a failed fetch, just as the stopped service does below.
        CacheUtil.putString(RuntimeEnvironment.getApplication(), "city", "paris");
        Intent next = handOver();
        assertEquals("cached", next.getStringExtra("data"));
        // The default true means this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("isInternet", true));

        serviceDown();
        next = handOver();
        assertEquals("cached", next.getStringExtra("data"));
        assertFalse(next.getBooleanExtra("isInternet", true));
    }
}
