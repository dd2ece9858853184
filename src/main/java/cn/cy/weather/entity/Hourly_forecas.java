package cn.cy.weather.entity;

public class Hourly_forecas {

    /**
     * hum : 35
     * pop : 2
     * pres : 1025
     * tmp : 9
     * wind : {"deg":"270","dir":"西风","sc":"微风","spd":"10"}
     */

    public String date;
    public String hum;
    public String pop;
    public String pres;
    public String tmp;
    public wind wind;


    public class wind {
        /**
         * deg : 270
         * dir : 西风
         * sc : 微风
         * spd : 10
         */

        public String deg;
        public String dir;
        /**
         * Can be text such as 微风 instead of a number, so it must not be parsed as an integer.
         */
        public String sc;
        public String spd;

    }
}
