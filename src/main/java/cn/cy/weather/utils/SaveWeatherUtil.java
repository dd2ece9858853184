/*
 * Stores weather values as strings in one private SharedPreferences file named by WEATHER_SP,
 * under the key constants declared here. All reads and writes go through getPreferences, which
 * opens the file on the first call and caches it in a static field. After that, every call reuses
 * the cached instance whatever Context is passed in. Writes use commit, so each put or clear is
 * written synchronously before the method returns. Only strings are stored, and a missing key
 * reads back as null or as the default the caller gives.
 */
package cn.cy.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Usage:天气信息的保存
 */

public class SaveWeatherUtil {
    /**
     * 自身数据库名
     */
    public static final String WEATHER_SP = "weather_sp";
    /**
     * 存放返回的json中所有的 天气数据
     */
    public static final String ALL_WEATHER_DATE = "all_weather_date";
    /**
     * 国家
     */
    public static final String BASIC_CNTY = "basic_cnty";
    /**
     * 城市
     */
    public static final String BASIC_CITY = "basic_city";
    /**
     * 城市当前id
     */
    public static final String BASIC_ID = "basic_id";
    /**
     * 纬度
     */
    public static final String BASIC_LAT = "basic_lat";
    /**
     * 经度
     */
    public static final String BASIC_LON = "basic_lon";
    /**
     * 当地时间
     */
    public static final String BASIC_UPDATE_LOC = "basic_update_loc";
    /**
     * UTC时间
     */
    public static final String BASIC_UPDATE_UTC = "basic_update_utc";
    /**
     * 实时 体感温度
     */
    public static final String NOW_F1 = "now_f1";
    /**
     * 实时 测量站点温度
     */
    public static final String NOW_TMP = "now_tmp";
    /**
     * 实时 天气状况代码
     */
    public static final String NOW_COND_CODE = "now_cond_code";
    /**
     * 实时 天气状况描述
     */
    public static final String NOW_COND_TXT = "now_cond_txt";
    /**
     * 实时 风向360角度
     */
    public static final String NOW_WIND_DEG = "now_wind_deg";
    /**
     * 实时 风向
     */
    public static final String NOW_WIND_DRI = "now_wind_dri";
    /**
     * 实时 风级
     */
    public static final String NOW_WIND_SC = "now_wind_sc";
    /**
     * 实时 风速，公里/小时
     */
    public static final String NOW_WIND_SPD = "now_wind_spd";
    /**
     * 实时 相对湿度 百分比
     */
    public static final String NOW_HUM = "now_hum";
    /**
     * 实时 降水量，毫米
     */
    public static final String NOW_PCPN = "now_pcpn";
    /**
     * 实时 大气压，百帕
     */
    public static final String NOW_PRES = "now_pres";
    /**
     * 实时 能见度，公里
     */
    public static final String NOW_VIS = "now_vis";
    /**
     * 空气质量指数
     */
    public static final String AQI_CITY_AQI = "aqi_city_aqi";
    /**
     * 空气质量 一氧化碳1小时平均值(ug/m³)
     */
    public static final String AQI_CITY_CO = "aqi_city_co";
    /**
     * 空气质量 二氧化氮1小时平均值(ug/m³)
     */
    public static final String AQI_CITY_NO2 = "aqi_city_no2";
    /**
     * 空气质量 臭氧1小时平均值(ug/m³)
     */
    public static final String AQI_CITY_O3 = "aqi_city_o3";
    /**
     * 空气质量  PM10 1小时平均值(ug/m³)
     */
    public static final String AQI_CITY_PM10 = "aqi_city_pm10";
    /**
     * 空气质量  PM2.5 1小时平均值(ug/m³)
     */
    public static final String AQI_CITY_PM25 = "aqi_city_pm25";
    /**
     * 空气质量 空气质量类别
     */
    public static final String AQI_CITY_QLTY = "aqi_city_qlty";
    /**
     * 空气质量 二氧化硫1小时平均值(ug/m³)
     */
    public static final String AQI_CITY_SO2 = "aqi_city_so2";
    /**
     * 日期
     */
    public static final String DAILY_FORECAST_DATE = "daily_forecast_date";
    /**
     * 天文 日出时间
     */
    public static final String DAILY_FORECAST_ASTRO_SR = "daily_forecast_astro_sr";
    /**
     * 天文 日落时间
     */
    public static final String DAILY_FORECAST_ASTRO_SS = "daily_forecast_astro_ss";
    /**
     * 最高温度
     */
    public static final String DAILY_FORECAST_TMP_MAX = "daily_forecast_tmp_max";
    /**
     * 最低温度
     */
    public static final String DAILY_FORECAST_TMP_MIN = "daily_forecast_tmp_min";
    /**
     * 白天天气状况代码
     */
    public static final String DAILY_FORECAST_COND_CODE_D = "daily_forecast_cond_code_d";
    /**
     * 晚上天气状况代码
     */
    public static final String DAILY_FORECAST_COND_CODE_N = "daily_forecast_cond_code_n";
    /**
     * 白天天气状况描述
     */
    public static final String DAILY_FORECAST_COND_TXT_D = "daily_forecast_cond_txt_d";
    /**
     * 晚上天气状况描述
     */
    public static final String DAILY_FORECAST_COND_TXT_N = "daily_forecast_cond_txt_n";
    /**
     * 相对湿度（百分比）
     */
    public static final String DAILY_FORECAST_HUM = "daily_forecast_hum";
    /**
     * 降水量（mm）
     */
    public static final String DAILY_FORECAST_PCPN = "daily_forecast_pcpn";
    /**
     * 降水概率（百分比）
     */
    public static final String DAILY_FORECAST_POP = "daily_forecast_pop";
    /**
     * 大气压（hPa）
     */
    public static final String DAILY_FORECAST_PRES = "daily_forecast_pres";
    /**
     * 能见度（km）
     */
    public static final String DAILY_FORECAST_VIS = "daily_forecast_vis";
    /**
     * 风向360角度
     */
    public static final String DAILY_FORECAST_WIND_DEG = "daily_forecast_wind_deg";
    /**
     * 风向
     */
    public static final String DAILY_FORECAST_WIND_DIR = "daily_forecast_wind_dir";
    /**
     * 风力
     */
    public static final String DAILY_FORECAST_WIND_SC = "daily_forecast_wind_sc";
    /**
     * 风速（kmph）
     */
    public static final String DAILY_FORECAST_WIND_SPD = "daily_forecast_wind_spd";

    // 逐小时预测开始
    /**
     * 逐小时 预测时间
     */
    public static final String HOURLY_FORECAST_DATE = "hourly_forecast_date";
    /**
     * 逐小时 湿度（百分比）
     */
    public static final String HOURLY_FORECAST_HUM = "hourly_forecast_hum";
    /**
     * 逐小时 概率（百分比）
     */
    public static final String HOURLY_FORECAST_POP = "hourly_forecast_pop";
    /**
     * 逐小时 大气压（hPa）
     */
    public static final String HOURLY_FORECAST_PRES = "hourly_forecast_pres";
    /**
     * 逐小时 温度
     */
    public static final String HOURLY_FORECAST_TMP = "hourly_forecast_tmp";
    /**
     * 逐小时 风向360角度
     */
    public static final String HOURLY_FORECAST_WIND_DEG = "hourly_forecast_wind_deg";
    /**
     * 逐小时 风向
     */
    public static final String HOURLY_FORECAST_WIND_DIR = "hourly_forecast_wind_dir";
    /**
     * 逐小时 风力
     */
    public static final String HOURLY_FORECAST_WIND_SC = "hourly_forecast_wind_sc";
    /**
     * 逐小时 风速（kmph）
     */
    public static final String HOURLY_FORECAST_WIND_SPD = "hourly_forecast_wind_spd";
    // 逐小时结束
    /**
     * 舒适度指数 简介
     */
    public static final String SUGGESTION_COMF_BRF = "suggestion_comf_brf";
    /**
     * 舒适度指数 描述
     */
    public static final String SUGGESTION_COMF_TXT = "suggestion_comf_txt";
    /**
     * 洗车指数 简介
     */
    public static final String SUGGESTION_CW_BRF = "suggestion_cw_brf";
    /**
     * 洗车指数 描述
     */
    public static final String SUGGESTION_CW_TXT = "suggestion_cw_txt";
    /**
     * 穿衣指数 简介
     */
    public static final String SUGGESTION_DRSG_BRF = "suggestion_drsg_brf";
    /**
     * 穿衣指数 描述
     */
    public static final String SUGGESTION_DRSG_TXT = "suggestion_drsg_txt";
    /**
     * 感冒指数 简介
     */
    public static final String SUGGESTION_FLU_BRF = "suggestion_flu_brf";
    /**
     * 感冒指数 描述
     */
    public static final String SUGGESTION_FLU_TXT = "suggestion_flu_txt";
    /**
     * 运动指数 简介
     */
    public static final String SUGGESTION_SPORT_BRF = "suggestion_sport_brf";
    /**
     * 运动指数 描述
     */
    public static final String SUGGESTION_SPORT_TXT = "suggestion_sport_txt";
    /**
     * 旅游指数 简介
     */
    public static final String SUGGESTION_TRAV_BRF = "suggestion_trav_brf";
    /**
     * 旅游指数 描述
     */
    public static final String SUGGESTION_TRAV_TXT = "suggestion_trav_txt";
    /**
     * 紫外线指数 简介
     */
    public static final String SUGGESTION_UV_BRF = "suggestion_uv_brf";
    /**
     * 紫外线指数 描述
     */
    public static final String SUGGESTION_UV_TXT = "suggestion_uv_txt";
    /**
     * Cached preferences instance. It is set once, on the first getPreferences call, from the
     * Context given then, and is never reset, so it lives for the rest of the process.
     */
    private static SharedPreferences mSp;


    /**
     * Wipes every key in the file, including the full response stored under ALL_WEATHER_DATE. The
     * cached mSp stays valid afterwards because only its contents are cleared.
     */
    public static void clearSharedPreferences(Context context) {
        SharedPreferences sp = getPreferences(context);
        // commit writes to disk on the calling thread and blocks until done, so calling this on
        // the main thread stalls the UI for the length of the write.
        sp.edit().clear().commit();
    }

    /**
     * Stores one string under key, which is normally one of the constants above. A second put with
     * the same key overwrites the first value.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getPreferences(context);
        // A fresh Editor is committed on each call. Saving N fields one by one therefore costs N
        // separate synchronous disk writes, and a null value removes the key instead of storing
        // anything.
        sp.edit().putString(key, value).commit();
    }


    /**
     * Returns null when the key is absent or was cleared, so callers must check for null before
     * using the result.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * Same as the two-argument form, but returns defvalue instead of null when the key has no
     * stored value.
     */
    public static String getString(Context context, String key, String defvalue) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, defvalue);
    }

    /**
     * The context must be non-null on the first call, or getSharedPreferences throws. After the
     * first call the context argument is not used at all. MODE_PRIVATE limits the file to this
     * app.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (mSp == null) {
            mSp = context.getSharedPreferences(WEATHER_SP, Context.MODE_PRIVATE);
        }
        return mSp;
    }
}
