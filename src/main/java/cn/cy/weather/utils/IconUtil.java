/*
 * Picks the drawable resource id that shows a weather condition code. getWeatherIcon parses the
 * code string to an int, chooses the image in a single switch, and returns 0 for any code it does
 * not list.
 */
package cn.cy.weather.utils;

import cn.cy.weather.R;

/**
 * Usage:根据返回的天气状况码显示相应的图片
 */

public class IconUtil {
    /**
     * weatherCode must be a plain decimal integer string. A null, empty, spaced or non-numeric
     * value makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public static int getWeatherIcon(String weatherCode) {
        int weatherIcon = R.drawable.img_303;
        // Leading zeros and a plus sign are accepted by parseInt, so "0101" and "+101" both become
        // 101 and pick img_101, the same as "101".
        int code = Integer.parseInt(weatherCode);
        switch (code) {
            // The codes fall in groups: 100 to 104, 200 to 213, 300 to 313, 400 to 407, 500 to
            // 508, and 900, 901 and 999. A code inside a group range that has no case of its own
            // goes to default.
            case 100:
                weatherIcon = R.drawable.img_100;
                break;
            case 101:
                weatherIcon = R.drawable.img_101;
                break;
            case 102:
                weatherIcon = R.drawable.img_102;
                break;
            case 103:
                weatherIcon = R.drawable.img_103;
                break;
            case 104:
                weatherIcon = R.drawable.img_104;
                break;
            case 200:
                weatherIcon = R.drawable.img_200;
                break;
            case 201:
                weatherIcon = R.drawable.img_201;
                break;
            case 202:
                weatherIcon = R.drawable.img_202;
                break;
            case 203:
                weatherIcon = R.drawable.img_203;
                break;
            case 204:
                weatherIcon = R.drawable.img_204;
                break;
            case 205:
                weatherIcon = R.drawable.img_205;
                break;
            case 206:
                weatherIcon = R.drawable.img_206;
                break;
            case 207:
                weatherIcon = R.drawable.img_207;
                break;
            case 208:
                weatherIcon = R.drawable.img_208;
                break;
            case 209:
                weatherIcon = R.drawable.img_209;
                break;
            case 210:
                weatherIcon = R.drawable.img_210;
                break;
            case 211:
                weatherIcon = R.drawable.img_211;
                break;
            case 212:
                weatherIcon = R.drawable.img_212;
                break;
            case 213:
                weatherIcon = R.drawable.img_213;
                break;
            case 300:
                weatherIcon = R.drawable.img_300;
                break;
            case 301:
                weatherIcon = R.drawable.img_301;
                break;
            // Case 302 has no statements of its own, so it falls through into case 303 and both
            // codes show img_303.
            case 302:
            case 303:
                weatherIcon = R.drawable.img_303;
                break;
            case 304:
                weatherIcon = R.drawable.img_304;
                break;
            case 305:
                weatherIcon = R.drawable.img_305;
                break;
            case 306:
                weatherIcon = R.drawable.img_306;
                break;
            case 307:
                weatherIcon = R.drawable.img_307;
                break;
            case 308:
                weatherIcon = R.drawable.img_308;
                break;
            case 309:
                weatherIcon = R.drawable.img_309;
                break;
            case 310:
                weatherIcon = R.drawable.img_310;
                break;
            case 311:
                weatherIcon = R.drawable.img_311;
                break;
            case 312:
                weatherIcon = R.drawable.img_313;
                break;
            case 313:
                weatherIcon = R.drawable.img_313;
                break;
            case 400:
                weatherIcon = R.drawable.img_400;
                break;
            case 401:
                weatherIcon = R.drawable.img_401;
                break;
            case 402:
                weatherIcon = R.drawable.img_402;
                break;
            case 403:
                weatherIcon = R.drawable.img_403;
                break;
            case 404:
                weatherIcon = R.drawable.img_404;
                break;
            case 405:
                weatherIcon = R.drawable.img_405;
                break;
            case 406:
                weatherIcon = R.drawable.img_406;
                break;
            case 407:
                weatherIcon = R.drawable.img_407;
                break;
            case 500:
                weatherIcon = R.drawable.img_500;
                break;
            case 501:
                weatherIcon = R.drawable.img_501;
                break;
            case 502:
                weatherIcon = R.drawable.img_502;
                break;
            case 503:
                weatherIcon = R.drawable.img_503;
                break;
            case 504:
                weatherIcon = R.drawable.img_504;
                break;
            // Codes 505 and 506 have no case, so they reach default and return 0 even though their
            // neighbours have images.
            case 507:
                weatherIcon = R.drawable.img_507;
                break;
            case 508:
                weatherIcon = R.drawable.img_508;
                break;
            case 900:
                weatherIcon = R.drawable.img_900;
                break;
            case 901:
                weatherIcon = R.drawable.img_901;
                break;
            case 999:
                weatherIcon = R.drawable.img_999;
                break;
            // Any code not listed, including negative values and zero, ends up here.
            default:
                // 未知的状况码没有图标
                weatherIcon = 0;
                break;
        }
        // Every branch of the switch, including default, assigns weatherIcon, so the value
        // returned always comes from the switch. For example, "300" gives img_300 and "600" gives
        // 0.
        return weatherIcon;

    }

}
