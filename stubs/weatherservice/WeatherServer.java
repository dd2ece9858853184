/*
 * Stand-in for the weather service that the app asks, which can't be had here. A small HTTP
 * server on this machine: GET ?city=NAME answers {"HeWeather data service 3.0":[{...}]}.
 * A city of CityData, by its Chinese name or its pinyin, gets status "ok" with basic, now,
 * seven days of daily_forecast from today, eight three-hourly hourly_forecast entries,
 * suggestion, and aqi for each province's first city only; the values are computed from the
 * city's latitude, longitude and the date. Any other city gets status "unknown city".
 * Alone: mvn -q compile exec:java -Dexec.mainClass=weatherservice.WeatherServer [-Dexec.args=PORT]
 */
package weatherservice;

import cn.cy.weather.data.CityData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class WeatherServer {
    /** Latitude and longitude of each city of CityData. */
    private static final String PLACES = "北京 39.90 116.41,天津 39.13 117.20,上海 31.23 121.47,"
            + "重庆 29.56 106.55,石家庄 38.04 114.51,唐山 39.63 118.18,保定 38.87 115.46,"
            + "邯郸 36.63 114.54,太原 37.87 112.55,大同 40.08 113.30,长治 36.20 113.12,"
            + "呼和浩特 40.84 111.75,包头 40.66 109.84,赤峰 42.26 118.89,沈阳 41.80 123.43,"
            + "大连 38.91 121.61,鞍山 41.11 122.99,长春 43.82 125.32,吉林 43.84 126.55,"
            + "延吉 42.91 129.51,哈尔滨 45.80 126.53,齐齐哈尔 47.35 123.92,大庆 46.59 125.10,"
            + "南京 32.06 118.80,苏州 31.30 120.59,无锡 31.49 120.31,徐州 34.26 117.18,"
            + "杭州 30.27 120.16,宁波 29.87 121.54,温州 28.00 120.70,合肥 31.82 117.23,"
            + "芜湖 31.35 118.43,蚌埠 32.92 117.39,福州 26.07 119.30,厦门 24.48 118.09,"
            + "泉州 24.87 118.68,南昌 28.68 115.86,九江 29.71 116.00,赣州 25.83 114.93,"
            + "济南 36.65 117.12,青岛 36.07 120.38,烟台 37.46 121.45,郑州 34.75 113.63,"
            + "洛阳 34.62 112.45,开封 34.80 114.31,武汉 30.59 114.31,宜昌 30.69 111.29,"
            + "襄阳 32.01 112.12,长沙 28.23 112.94,株洲 27.83 113.13,岳阳 29.36 113.13,"
            + "广州 23.13 113.26,深圳 22.54 114.06,珠海 22.27 113.58,汕头 23.35 116.68,"
            + "南宁 22.82 108.37,桂林 25.27 110.29,柳州 24.33 109.41,海口 20.04 110.32,"
            + "三亚 18.25 109.51,成都 30.57 104.07,绵阳 31.47 104.68,宜宾 28.77 104.63,"
            + "贵阳 26.65 106.63,遵义 27.73 106.93,昆明 25.04 102.71,大理 25.61 100.27,"
            + "丽江 26.86 100.23,拉萨 29.65 91.13,日喀则 29.27 88.88,西安 34.34 108.94,"
            + "宝鸡 34.36 107.24,延安 36.59 109.49,兰州 36.06 103.83,天水 34.58 105.72,"
            + "西宁 36.62 101.78,银川 38.49 106.23,乌鲁木齐 43.83 87.62,喀什 39.47 75.99,"
            + "香港 22.32 114.17,澳门 22.20 113.54,台北 25.03 121.57,高雄 22.63 120.30";
    /**
     * Only these six conditions, plus 400 for snow, ever appear; the live service also reports
     * other codes, such as fog or haze.
     */
    private static final String[] CODES = {"100", "101", "104", "300", "305", "306"};
    private static final String[] TEXTS = {"晴", "多云", "阴", "阵雨", "小雨", "中雨"};
    private static final String[] DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final HanyuPinyinOutputFormat PINYIN = new HanyuPinyinOutputFormat();

    static {
        PINYIN.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Serves on localhost at the port, 0 for a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String city = "";
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("city=")) {
                    city = URLDecoder.decode(pair.substring(5), "UTF-8");
                }
            }
            byte[] body = reply(city, Calendar.getInstance()).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress().getPort();
        System.out.println("weather service stand-in: http://localhost:" + port + "/weather");
    }

    static String reply(String query, Calendar now) {
        JsonObject entry = new JsonObject();
        entry.addProperty("status", "unknown city");
        List<String[]> provinces = new CityData().getCityData();
        for (int p = 0; p < provinces.size(); p++) {
            String[] cities = provinces.get(p);
            for (int c = 1; c < cities.length; c++) {
                if (cities[c].equals(query) || readsAs(cities[c], 0, query.toLowerCase(Locale.ROOT), 0)) {
                    // Ids are built from list positions: province 0, city 1 gives 0 + 1 + 10000 =
                    // 10001, so CN1011000101, twelve characters, which never matches the live
                    // service's own city codes.
                    entry = weather(cities[c], "CN101" + (p * 100 + c + 10000) + "01", c == 1, now);
                }
            }
        }
        JsonArray array = new JsonArray();
        array.add(entry);
        return obj("HeWeather data service 3.0", array).toString();
    }

    /** Whether the name's characters read as the pinyin from position j on. */
    private static boolean readsAs(String name, int i, String pinyin, int j) {
        if (i == name.length()) {
            return j == pinyin.length();
        }
        try {
            for (String reading : PinyinHelper.toHanyuPinyinStringArray(name.charAt(i), PINYIN)) {
                if (pinyin.startsWith(reading, j) && readsAs(name, i + 1, pinyin, j + reading.length())) {
                    return true;
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    private static JsonObject weather(String city, String id, boolean aqi, Calendar now) {
        String[] place = ("," + PLACES).split("," + city + " ", 2)[1].split("[ ,]");
        double lat = Double.parseDouble(place[0]);
        double lon = Double.parseDouble(place[1]);
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));

        Day[] days = new Day[7];
        JsonArray daily = new JsonArray();
        for (int d = 0; d < 7; d++) {
            Calendar date = (Calendar) now.clone();
            date.add(Calendar.DAY_OF_YEAR, d);
            days[d] = new Day(city, lat, lon, date);
            daily.add(days[d].toJson());
        }

        JsonArray hourly = new JsonArray();
        Calendar slot = (Calendar) now.clone();
        slot.set(Calendar.MINUTE, 0);
        slot.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) / 3 * 3);
        for (int h = 0; h < 8; h++) {
            slot.add(Calendar.HOUR_OF_DAY, 3);
            Day day = days[slot.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? 0 : 1];
            // Every hourly slot copies the day's hum, pop and pres, and only tmp and the wind
            // speed change, the speed rising by one per slot, unlike live hourly data.
            hourly.add(obj("date", minute.format(slot.getTime()), "hum", day.hum, "pop", day.pop, "pres", day.pres,
                    "tmp", day.at(slot.get(Calendar.HOUR_OF_DAY)), "wind", wind(day.deg, day.spd + h)));
        }

        Day today = days[0];
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // The now block comes from today's forecast and the hour, not from an observation; fl is
        // the temperature minus a tenth of the wind speed, so 20℃ at spd 25 gives 18.
        int t = today.at(hour);
        int cond = hour >= 6 && hour < 18 ? today.condD : today.condN;
        boolean wet = today.rain || days[1].rain;
        JsonObject entry = obj("status", "ok",
                "basic", obj("city", city, "cnty", "中国", "id", id, "lat", lat, "lon", lon,
                        "update", obj("loc", minute.format(now.getTime()), "utc", utc.format(now.getTime()))),
                "now", obj("tmp", t, "fl", t - today.spd / 10, "hum", today.hum, "pcpn", today.pcpn,
                        "pres", today.pres, "vis", today.vis,
                        "cond", obj("code", code(cond, today.max), "txt", text(cond, today.max)),
                        "wind", wind(today.deg, today.spd)),
                "daily_forecast", daily, "hourly_forecast", hourly,
                "suggestion", obj(
                        "comf", band(t, new int[] {0, 10, 26, 31},
                                new String[] {"很不舒适", "较不舒适", "舒适", "较不舒适", "很不舒适"}, "现在气温" + t + "℃，"),
                        "cw", tip(wet ? "不宜" : "适宜", wet ? "未来两天有降水，洗车后容易再次弄脏。" : "未来两天无降水，适宜洗车。"),
                        "drsg", band(today.max, new int[] {-5, 5, 15, 23, 30},
                                new String[] {"寒冷", "冷", "较冷", "舒适", "热", "炎热"}, "最高气温" + today.max + "℃，"),
                        "flu", tip(today.max - today.min >= 8 || today.max < 5 ? "易发" : "少发",
                                "昼夜温差" + (today.max - today.min) + "℃，注意适时增减衣服。"),
                        "sport", tip(today.rain ? "较不宜" : "适宜", today.rain ? "有降水，建议在室内运动。" : "天气较好，适宜户外运动。"),
                        "trav", tip(today.rain ? "一般" : "适宜", today.rain ? "有降水，出行请带雨具。" : "天气较好，适宜出游。"),
                        "uv", tip(today.condD >= 2 ? "最弱" : today.condD == 1 ? "弱" : today.season > 0 ? "强" : "中等",
                                "白天" + text(today.condD, today.max) + "，外出请注意防晒。")));
        if (aqi) {
            // more pollution in the northern winter
            Random r = new Random((city + today.date + "aqi").hashCode());
            int index = 25 + r.nextInt(60) + (today.season < 0 ? (int) (3 * (lat - 20)) : 0);
            String[] qlty = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
            entry.add("aqi", obj("city", obj("aqi", index, "co", 500 + r.nextInt(700), "no2", 15 + r.nextInt(45),
                    "o3", 30 + r.nextInt(90), "pm10", index * 9 / 10 + 10, "pm25", index * 2 / 3,
                    "qlty", qlty[level(index, new int[] {51, 101, 151, 201, 301})], "so2", 5 + r.nextInt(25))));
        }
        return entry;
    }

    /** One day's weather at a place, from its latitude and longitude and the date. */
    private static class Day {
        final String date;
        final String sr;
        final String ss;
        /** 1 in mid-July, -1 in mid-January. */
        final double season;
        final int max;
        final int min;
        final int condD;
        final int condN;
        final boolean rain;
        final int hum;
        final String pcpn;
        final int pop;
        final int pres;
        final int vis;
        final int spd;
        final int deg;

        Day(String city, double lat, double lon, Calendar calendar) {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.getTime());
            // Every value of a day comes from a Random seeded with the city and date, so repeated
            // requests on one day get identical numbers, where the live service follows real
            // observations.
            Random r = new Random((city + date).hashCode());
            int doy = calendar.get(Calendar.DAY_OF_YEAR);
            season = Math.cos(2 * Math.PI * (doy - 200) / 365.0);
            // warm south, cold north, with the widest yearly swing in the north
            max = (int) Math.round(31 - 0.8 * (lat - 20) + (4 + 0.6 * (lat - 20)) * season + r.nextInt(5) - 2);
            min = max - 5 - r.nextInt(5);
            condD = r.nextInt(CODES.length);
            condN = r.nextInt(CODES.length);
            rain = condD >= 3;
            hum = 40 + r.nextInt(40) + (rain ? 20 : 0);
            pcpn = rain ? 1 + r.nextInt(30) + ".0" : "0.0";
            pop = rain ? 50 + r.nextInt(50) : r.nextInt(20);
            pres = 1013 + (int) (8 * season) + r.nextInt(8);
            vis = rain ? 5 + r.nextInt(5) : 10 + r.nextInt(10);
            spd = 5 + r.nextInt(25);
            deg = r.nextInt(360);
            // sunrise and sunset from the sun's declination, on China's clock (UTC+8, 120°E)
            double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + doy) / 365.0));
            double halfDay = Math.toDegrees(Math.acos(-Math.tan(Math.toRadians(lat)) * Math.tan(decl))) / 15;
            double noon = 12 + (120 - lon) / 15;
            sr = clock(noon - halfDay);
            ss = clock(noon + halfDay);
        }

        /** The temperature at the hour: coldest at 2:00, warmest at 14:00. */
        int at(int hour) {
            return (int) Math.round(min + (max - min) * (0.5 - 0.5 * Math.cos(2 * Math.PI * (hour - 2) / 24)));
        }

        JsonObject toJson() {
            return obj("date", date, "astro", obj("sr", sr, "ss", ss), "tmp", obj("max", max, "min", min),
                    "cond", obj("code_d", code(condD, max), "code_n", code(condN, max),
                            "txt_d", text(condD, max), "txt_n", text(condN, max)),
                    "hum", hum, "pcpn", pcpn, "pop", pop, "pres", pres, "vis", vis, "wind", wind(deg, spd));
        }
    }

    /** Rain turns to snow when the day stays below 3℃. */
    private static String code(int cond, int max) {
        return cond >= 3 && max < 3 ? "400" : CODES[cond];
    }

    private static String text(int cond, int max) {
        return cond >= 3 && max < 3 ? "小雪" : TEXTS[cond];
    }

    private static JsonObject wind(int deg, int spd) {
        String sc = spd < 12 ? "微风" : spd < 20 ? "3-4" : spd < 29 ? "4-5" : "5-6";
        return obj("deg", deg, "dir", DIRS[(deg + 22) / 45 % 8], "sc", sc, "spd", spd);
    }

    /** How many of the rising limits the value reaches. */
    private static int level(int value, int[] limits) {
        int i = 0;
        while (i < limits.length && value >= limits[i]) {
            i++;
        }
        return i;
    }

    private static JsonObject band(int value, int[] limits, String[] briefs, String lead) {
        String brf = briefs[level(value, limits)];
        return tip(brf, lead + "感觉" + brf + "。");
    }

    private static JsonObject tip(String brf, String txt) {
        return obj("brf", brf, "txt", txt);
    }

    private static String clock(double hours) {
        int minutes = (int) Math.round(hours * 60);
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** An object of name and value pairs; every value but an object or array as a string. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) pairs[i + 1]);
            } else {
                o.addProperty((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        return o;
    }
}
