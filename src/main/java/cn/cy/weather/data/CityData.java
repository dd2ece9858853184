/*
 * Supplies the city choices for each province. getCityData turns the fixed CITIES table into one
 * array per province, in table order, and puts the "--请选择--" placeholder first in each, so index 0
 * of a city list means nothing is chosen yet.
 */
package cn.cy.weather.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage:各省的城市，顺序与 R.array.province 相同
 */

public class CityData {
    /**
     * MainActivity compares a city with this literal by reference, so every list starts with it.
     */
    private static final String[][] CITIES = {
            {"北京"}, {"天津"}, {"上海"}, {"重庆"},
            {"石家庄", "唐山", "保定", "邯郸"}, {"太原", "大同", "长治"},
            {"呼和浩特", "包头", "赤峰"}, {"沈阳", "大连", "鞍山"},
            {"长春", "吉林", "延吉"}, {"哈尔滨", "齐齐哈尔", "大庆"},
            {"南京", "苏州", "无锡", "徐州"}, {"杭州", "宁波", "温州"},
            {"合肥", "芜湖", "蚌埠"}, {"福州", "厦门", "泉州"},
            {"南昌", "九江", "赣州"}, {"济南", "青岛", "烟台"},
            {"郑州", "洛阳", "开封"}, {"武汉", "宜昌", "襄阳"},
            {"长沙", "株洲", "岳阳"}, {"广州", "深圳", "珠海", "汕头"},
            {"南宁", "桂林", "柳州"}, {"海口", "三亚"},
            {"成都", "绵阳", "宜宾"}, {"贵阳", "遵义"},
            {"昆明", "大理", "丽江"}, {"拉萨", "日喀则"},
            {"西安", "宝鸡", "延安"}, {"兰州", "天水"},
            {"西宁"}, {"银川"}, {"乌鲁木齐", "喀什"},
            {"香港"}, {"澳门"}, {"台北", "高雄"}};

    public List<String[]> getCityData() {
        List<String[]> list = new ArrayList<String[]>();
        // Each call builds new arrays, so a caller that changes an item never alters CITIES. For
        // example, row 11, {"杭州", "宁波", "温州"}, becomes a four-entry array in which index 2 is 宁波.
        for (String[] cities : CITIES) {
            String[] item = new String[cities.length + 1];
            item[0] = "--请选择--";
            System.arraycopy(cities, 0, item, 1, cities.length);
            list.add(item);
        }
        return list;
    }
}
