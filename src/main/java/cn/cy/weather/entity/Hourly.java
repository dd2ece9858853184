/*
 * Plain holder for one hourly reading; every value is kept as text.
 */
package cn.cy.weather.entity;

public class Hourly {
    public String tmp;
    public String date;
    public String dir;
    public String sc;
    public String hum;
}
