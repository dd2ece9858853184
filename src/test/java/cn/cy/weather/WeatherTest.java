/*
 * Serves as the shared base for the Robolectric tests. Before each test it makes sure
 * WeatherServer is running and points weather.url at it. It also offers helpers to switch the
 * service off and on, drain the main looper, open the main screen with a fresh reply, read that
 * reply back and read the text of a view.
 */
package cn.cy.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.cy.weather.business.GetWeatherData;
import cn.cy.weather.utils.CacheUtil;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import weatherservice.WeatherServer;

/** Runs the app against the weather service stand-in, started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class WeatherTest {
    /**
     * Static, so the server is started once and later tests reuse it for as long as this field
     * holds it.
     */
    private static HttpServer server;

    @Before
    public void serviceUp() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, and the actual port is read back below.
            server = WeatherServer.start(0);
        }
        // Set before every test, so a serviceDown from an earlier test never carries over.
        System.setProperty("weather.url", "http://localhost:" + server.getAddress().getPort() + "/weather");
        // AsyncTask work runs at execute; its onPostExecute waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Nothing listens on port 1. */
    static void serviceDown() {
        // Later fetches fail to connect, so GetWeatherData returns null.
        System.setProperty("weather.url", "http://localhost:1/weather");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Caches the city's reply and opens the main screen with it, as the splash does. */
    static ActivityController<MainActivity> openMain(String city) {
        // Fetched directly, so if the service is down, a null reply is cached and passed on.
        String data = GetWeatherData.getDataByNet(city);
        CacheUtil.putString(RuntimeEnvironment.getApplication(), "weather_date", data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("data", data).putExtra("isInternet", true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Entry 0 of the cached reply. */
    static JSONObject reply() throws Exception {
        String data = CacheUtil.getString(RuntimeEnvironment.getApplication(), "weather_date");
        // Unwraps the reply the same way WeatherData does: element 0 of the array under "HeWeather
        // data service 3.0".
        return new JSONObject(data).getJSONArray("HeWeather data service 3.0").getJSONObject(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
