/*
 * Fetches the weather reply for a city by HTTP GET and returns its body as a UTF-8 string. Every
 * failure ends as a null result, so callers only need to check for null.
 */
package cn.cy.weather.business;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Usage:从网络获取天气数据
 */

public class GetWeatherData {
    /**
     * 天气服务地址，可由系统属性 weather.url 设置
     */
    private static final String DEFAULT_URL = "http://localhost:8080/weather";

    /**
     * Returns the body of the reply for the city, or null when the service cannot be reached or
     * does not answer 200; never throws.
     */
    public static String getDataByNet(String city) {
        HttpURLConnection conn = null;
        try {
            // The base address is read on each call, so a change to the weather.url property takes
            // effect on the next fetch. The city is percent-encoded as UTF-8 for the query.
            URL url = new URL(System.getProperty("weather.url", DEFAULT_URL) + "?city="
                    + URLEncoder.encode(city, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading may each wait at most 5000 ms, so an unreachable host fails
            // within seconds instead of hanging.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null return for a status other than 200.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
