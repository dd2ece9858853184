/*
 * Holds one parsed weather response as nested public fields: a status, the location block with its
 * update times, the current conditions, and a set of suggestion indexes. All leaf values are
 * strings, so numbers such as temperature or humidity must be parsed by the reader. Every nested
 * class is a non-static inner class, so each instance belongs to an outer instance; building one
 * by hand needs the outer.new form.
 */
package cn.cy.weather.entity;

public class Weather {
    /**
     * Kept as the raw status text; nothing here checks it.
     */
    public String status;
    public basic basic;// 基本信息
    public now now;
    public suggestion suggestion;

    /**
     * 基本信息
     */
    public class basic {
        public String city;
        public String cnty;
        public String id;
        public String lat;
        public String lon;
        /**
         * Pairs the local time string (loc) with the UTC string (utc).
         */
        public update update;

        public class update {
            public String loc;
            public String utc;

        }

    }

    public class now {
        public String tmp;
        public String fl;
        public String hum;
        public String pcpn;
        public String pres;
        public String vis;
        public cond cond;// 实况天气 状况
        public wind wind;

        /**
         * code is the condition code that IconUtil.getWeatherIcon parses as an integer, so it must
         * hold digits only.
         */
        public class cond {
            public String code;
            public String txt;

        }

        public class wind {
            public String deg;
            public String dir;
            public String sc;
            public String spd;

        }

    }

    /**
     * Each index class below has the same shape: a short brf string and a longer txt string.
     */
    public class suggestion {
        public flu flu;
        public sport sport;
        public trav trav;
        public uv uv;
        public drsg drsg;
        public cw cw;
        public comf comf;


        public class comf {
            public String brf;
            public String txt;
        }

        public class cw {
            public String brf;
            public String txt;
        }

        public class drsg {
            public String brf;
            public String txt;
        }

        public class flu {
            public String brf;
            public String txt;
        }

        public class sport {
            public String brf;
            public String txt;
        }

        public class trav {
            public String brf;
            public String txt;
        }

        public class uv {
            public String brf;
            public String txt;
        }

    }

}
