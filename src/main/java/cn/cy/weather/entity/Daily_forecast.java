package cn.cy.weather.entity;

/**
 * One day of forecast. Every value is a String, numbers included, so callers must parse before
 * comparing; tmp.min can be negative, as the sample "-1" shows.
 */
public class Daily_forecast {

    /**
     * astro : {"sr":"07:32","ss":"17:00"}
     * tmp : {"max":"9","min":"-1"}
     * cond : {"code_d":"101","code_n":"300","txt_d":"多云","txt_n":"阵雨"}
     * hum : 35
     * pcpn : 0.0
     * pop : 0
     * pres : 1026
     * vis : 10
     * wind : {"deg":"283","dir":"西北风","sc":"4-5","spd":"17"}
     */

    public String date;
    public astro astro;
    public tmp tmp;
    public cond cond;
    public String hum;
    public String pcpn;
    public String pop;
    public String pres;
    public String vis;
    public wind wind;

    public class astro {
        /**
         * sr : 07:32
         * ss : 17:00
         */

        public String sr;
        public String ss;

    }

    public class tmp {
        /**
         * max : 9
         * min : -1
         */

        public String max;
        public String min;

    }

    public class cond {
        /**
         * code_d : 101
         * code_n : 300
         * txt_d : 多云
         * txt_n : 阵雨
         */

        public String code_d;
        public String code_n;
        public String txt_d;
        public String txt_n;

    }

    public class wind {
        /**
         * deg : 283
         * dir : 西北风
         * sc : 4-5
         * spd : 17
         */

        public String deg;
        public String dir;
        /**
         * A range such as "4-5", not a single number, so it cannot be parsed as an integer.
         */
        public String sc;
        public String spd;

    }
}
