/*
 * Unpacks the cached weather reply into SaveWeatherUtil's key-value store, doing all the work in
 * the constructor. It clears that store, reads the JSON kept by CacheUtil under weather_date and
 * takes entry 0 of the reply array. It then writes the raw text, the current conditions and
 * suggestions through saveWeather, one suffixed set of keys per forecast day and per forecast
 * hour, and the air readings when they are present. Every write goes through put, which uses the
 * context given to the constructor.
 */
package cn.cy.weather.data;

import android.content.Context;

import cn.cy.weather.entity.Daily_forecast;
import cn.cy.weather.entity.Hourly_forecas;
import cn.cy.weather.entity.Weather;
import cn.cy.weather.utils.CacheUtil;
import cn.cy.weather.utils.SaveWeatherUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Usage:解析缓存的天气数据(weather_date)，逐项存入 SaveWeatherUtil
 */

public class WeatherData {
    /**
     * aqi.city 中的字段名，与 SaveWeatherUtil 的 AQI_CITY_ 常量一一对应
     */
    private static final String[][] AQI_KEYS = {
            {"aqi", SaveWeatherUtil.AQI_CITY_AQI}, {"co", SaveWeatherUtil.AQI_CITY_CO},
            {"no2", SaveWeatherUtil.AQI_CITY_NO2}, {"o3", SaveWeatherUtil.AQI_CITY_O3},
            {"pm10", SaveWeatherUtil.AQI_CITY_PM10}, {"pm25", SaveWeatherUtil.AQI_CITY_PM25},
            {"qlty", SaveWeatherUtil.AQI_CITY_QLTY}, {"so2", SaveWeatherUtil.AQI_CITY_SO2}};

    /**
     * Kept only so that put can reach SaveWeatherUtil; it is set before the first write in the
     * constructor.
     */
    private Context context;

    public WeatherData(Context context) {
        this.context = context;
        // Clearing first means no key from the previously shown city survives. A city without aqi,
        // or with fewer days or hours, leaves those keys absent rather than stale, which is why
        // DetailTest finds null air quality for 深圳.
        SaveWeatherUtil.clearSharedPreferences(context);
        String data = CacheUtil.getString(context, "weather_date");
        // The reply wraps its data in an array under the key "HeWeather data service 3.0", and
        // only the first element is used.
        JsonObject allData = JsonParser.parseString(data).getAsJsonObject()
                .getAsJsonArray("HeWeather data service 3.0").get(0).getAsJsonObject();
        Gson gson = new Gson();
        // Written before any parsed field, so the raw reply is stored even if a later step throws.
        put(SaveWeatherUtil.ALL_WEATHER_DATE, data);
        // Gson maps the entry's basic, now and suggestion members onto Weather; the two forecast
        // arrays are parsed separately below.
        saveWeather(gson.fromJson(allData, Weather.class));

        Daily_forecast[] days = gson.fromJson(allData.get("daily_forecast"), Daily_forecast[].class);
        for (int i = 0; i < days.length; i++) {
            // Each key takes the day's index as a suffix, so day 3's date goes under
            // DAILY_FORECAST_DATE + "_day3". As many days are stored as the array holds, and the
            // main screen shows seven.
            saveDay(days[i], "_day" + i);
        }
        Hourly_forecas[] hours = gson.fromJson(allData.get("hourly_forecast"), Hourly_forecas[].class);
        for (int i = 0; i < hours.length; i++) {
            // Hours follow the same scheme, so hour 7's temperature goes under HOURLY_FORECAST_TMP
            // + "_hour7".
            saveHour(hours[i], "_hour" + i);
        }
        // 没有空气质量的城市不存，显示时为“暂无数据”
        if (allData.has("aqi")) {
            JsonObject city = allData.getAsJsonObject("aqi").getAsJsonObject("city");
            // Each pair maps a field name under aqi.city to its preference key, so either all
            // eight readings are stored together or, without aqi, none of them.
            for (String[] key : AQI_KEYS) {
                put(key[1], city.get(key[0]).getAsString());
            }
        }
    }

    /**
     * Copies the basic, now and suggestion fields one to one. Every nested object it reads
     * (basic.update, now.cond, now.wind and the seven suggestion groups) must be present in the
     * reply.
     */
    private void saveWeather(Weather weather) {
        Weather.basic basic = weather.basic;
        put(SaveWeatherUtil.BASIC_CNTY, basic.cnty);
        put(SaveWeatherUtil.BASIC_CITY, basic.city);
        put(SaveWeatherUtil.BASIC_ID, basic.id);
        put(SaveWeatherUtil.BASIC_LAT, basic.lat);
        put(SaveWeatherUtil.BASIC_LON, basic.lon);
        put(SaveWeatherUtil.BASIC_UPDATE_LOC, basic.update.loc);
        put(SaveWeatherUtil.BASIC_UPDATE_UTC, basic.update.utc);

        Weather.now now = weather.now;
        // NOW_F1 holds the fl field, which InforActivity shows after the label 体感温度.
        put(SaveWeatherUtil.NOW_F1, now.fl);
        put(SaveWeatherUtil.NOW_TMP, now.tmp);
        put(SaveWeatherUtil.NOW_COND_CODE, now.cond.code);
        put(SaveWeatherUtil.NOW_COND_TXT, now.cond.txt);
        put(SaveWeatherUtil.NOW_WIND_DEG, now.wind.deg);
        put(SaveWeatherUtil.NOW_WIND_DRI, now.wind.dir);
        put(SaveWeatherUtil.NOW_WIND_SC, now.wind.sc);
        put(SaveWeatherUtil.NOW_WIND_SPD, now.wind.spd);
        put(SaveWeatherUtil.NOW_HUM, now.hum);
        put(SaveWeatherUtil.NOW_PCPN, now.pcpn);
        put(SaveWeatherUtil.NOW_PRES, now.pres);
        put(SaveWeatherUtil.NOW_VIS, now.vis);

        Weather.suggestion suggestion = weather.suggestion;
        put(SaveWeatherUtil.SUGGESTION_COMF_BRF, suggestion.comf.brf);
        put(SaveWeatherUtil.SUGGESTION_COMF_TXT, suggestion.comf.txt);
        put(SaveWeatherUtil.SUGGESTION_CW_BRF, suggestion.cw.brf);
        put(SaveWeatherUtil.SUGGESTION_CW_TXT, suggestion.cw.txt);
        put(SaveWeatherUtil.SUGGESTION_DRSG_BRF, suggestion.drsg.brf);
        put(SaveWeatherUtil.SUGGESTION_DRSG_TXT, suggestion.drsg.txt);
        put(SaveWeatherUtil.SUGGESTION_FLU_BRF, suggestion.flu.brf);
        put(SaveWeatherUtil.SUGGESTION_FLU_TXT, suggestion.flu.txt);
        put(SaveWeatherUtil.SUGGESTION_SPORT_BRF, suggestion.sport.brf);
        put(SaveWeatherUtil.SUGGESTION_SPORT_TXT, suggestion.sport.txt);
        put(SaveWeatherUtil.SUGGESTION_TRAV_BRF, suggestion.trav.brf);
        put(SaveWeatherUtil.SUGGESTION_TRAV_TXT, suggestion.trav.txt);
        put(SaveWeatherUtil.SUGGESTION_UV_BRF, suggestion.uv.brf);
        put(SaveWeatherUtil.SUGGESTION_UV_TXT, suggestion.uv.txt);
    }

    /**
     * Writes one day's fields, each under the constant plus the suffix, so different days never
     * overwrite each other.
     */
    private void saveDay(Daily_forecast day, String suffix) {
        put(SaveWeatherUtil.DAILY_FORECAST_DATE + suffix, day.date);
        put(SaveWeatherUtil.DAILY_FORECAST_ASTRO_SR + suffix, day.astro.sr);
        put(SaveWeatherUtil.DAILY_FORECAST_ASTRO_SS + suffix, day.astro.ss);
        put(SaveWeatherUtil.DAILY_FORECAST_TMP_MAX + suffix, day.tmp.max);
        put(SaveWeatherUtil.DAILY_FORECAST_TMP_MIN + suffix, day.tmp.min);
        put(SaveWeatherUtil.DAILY_FORECAST_COND_CODE_D + suffix, day.cond.code_d);
        put(SaveWeatherUtil.DAILY_FORECAST_COND_CODE_N + suffix, day.cond.code_n);
        put(SaveWeatherUtil.DAILY_FORECAST_COND_TXT_D + suffix, day.cond.txt_d);
        put(SaveWeatherUtil.DAILY_FORECAST_COND_TXT_N + suffix, day.cond.txt_n);
        put(SaveWeatherUtil.DAILY_FORECAST_HUM + suffix, day.hum);
        put(SaveWeatherUtil.DAILY_FORECAST_PCPN + suffix, day.pcpn);
        put(SaveWeatherUtil.DAILY_FORECAST_POP + suffix, day.pop);
        put(SaveWeatherUtil.DAILY_FORECAST_PRES + suffix, day.pres);
        put(SaveWeatherUtil.DAILY_FORECAST_VIS + suffix, day.vis);
        put(SaveWeatherUtil.DAILY_FORECAST_WIND_DEG + suffix, day.wind.deg);
        put(SaveWeatherUtil.DAILY_FORECAST_WIND_DIR + suffix, day.wind.dir);
        put(SaveWeatherUtil.DAILY_FORECAST_WIND_SC + suffix, day.wind.sc);
        put(SaveWeatherUtil.DAILY_FORECAST_WIND_SPD + suffix, day.wind.spd);
    }

    /**
     * The hourly counterpart of saveDay, writing nine fields per hour under the given suffix.
     */
    private void saveHour(Hourly_forecas hour, String suffix) {
        put(SaveWeatherUtil.HOURLY_FORECAST_DATE + suffix, hour.date);
        put(SaveWeatherUtil.HOURLY_FORECAST_HUM + suffix, hour.hum);
        put(SaveWeatherUtil.HOURLY_FORECAST_POP + suffix, hour.pop);
        put(SaveWeatherUtil.HOURLY_FORECAST_PRES + suffix, hour.pres);
        put(SaveWeatherUtil.HOURLY_FORECAST_TMP + suffix, hour.tmp);
        put(SaveWeatherUtil.HOURLY_FORECAST_WIND_DEG + suffix, hour.wind.deg);
        put(SaveWeatherUtil.HOURLY_FORECAST_WIND_DIR + suffix, hour.wind.dir);
        put(SaveWeatherUtil.HOURLY_FORECAST_WIND_SC + suffix, hour.wind.sc);
        put(SaveWeatherUtil.HOURLY_FORECAST_WIND_SPD + suffix, hour.wind.spd);
    }

    /**
     * The single write path, so every value lands in SaveWeatherUtil's store for the constructor's
     * context.
     */
    private void put(String key, String value) {
        SaveWeatherUtil.putString(context, key, value);
    }
}
