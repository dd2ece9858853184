/*
 * Runs the whole app once and prints the main screen. It starts WeatherServer on a free port,
 * points GetWeatherData at it through weather.url, waits for StartActivity to request the next
 * screen and builds MainActivity from that intent. It then prints one line per screen row: the
 * city and date, the update time, the current weather, the wind, then the seven forecast days.
 */
package cn.cy.weather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weatherservice.WeatherServer;

/**
 * The start, not a test: Robolectric stands in for the Android host. Starts the weather service
 * stand-in, launches StartActivity, lets the splash open MainActivity and prints what the main
 * screen shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = WeatherServer.start(0);
        // Must be set before the splash starts, because the splash's fetch reads the property at
        // call time.
        System.setProperty("weather.url", "http://localhost:" + server.getAddress().getPort() + "/weather");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next;
        // The splash starts the main screen from another thread, so this polls every 20 ms. There
        // is no time limit here, unlike handOver in StartActivityTest.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(20);
        }
        // Building from the splash's own intent passes on its data and isInternet extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder("\n==== main screen ====\n");
        screen.append(show(main, R.id.city_tv, R.id.riqi_tv, R.id.xingqi_tv)).append(show(main, R.id.update_tv))
                .append(show(main, R.id.wendu_tv, R.id.tianqi_tv, R.id.weather_iv))
                .append(show(main, R.id.fengxiang_tv, R.id.fengSC_tv));
        int[][] rows = {{R.id.day0_tv, R.id.day0_iv, R.id.day0_wendu_tv}, {R.id.day1_tv, R.id.day1_iv, R.id.day1_wendu_tv},
                {R.id.day2_tv, R.id.day2_iv, R.id.day2_wendu_tv}, {R.id.day3_tv, R.id.day3_iv, R.id.day3_wendu_tv},
                {R.id.day4_tv, R.id.day4_iv, R.id.day4_wendu_tv}, {R.id.day5_tv, R.id.day5_iv, R.id.day5_wendu_tv},
                {R.id.day6_tv, R.id.day6_iv, R.id.day6_wendu_tv}};
        for (int[] row : rows) {
            screen.append(show(main, row));
        }
        System.out.println(screen);
        // Stops the server without waiting; this line is skipped if any step above throws.
        server.stop(0);
    }

    /** One line of the screen: each view's text, or the name of the image that it shows. */
    private static String show(MainActivity main, int... ids) {
        StringBuilder line = new StringBuilder();
        for (int id : ids) {
            Object view = main.findViewById(id);
            // Any view that is not a TextView is cast to ImageView, so every id given here must
            // name one of the two. An image is printed as the name of the resource it was created
            // from.
            line.append(view instanceof TextView ? ((TextView) view).getText()
                    : "[" + main.getResources().getResourceEntryName(
                            shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()) + "]").append("  ");
        }
        return line.append('\n').toString();
    }
}
