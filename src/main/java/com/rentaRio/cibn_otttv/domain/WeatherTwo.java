/*
 * Holds one String named c and one WeatherThree named f, each returned by its getter exactly as
 * last set.
 */
package com.rentaRio.cibn_otttv.domain;

public class WeatherTwo {

    private String c;

    private WeatherThree f;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public WeatherThree getF() {
        return f;
    }

    public void setF(WeatherThree f) {
        this.f = f;
    }
}
