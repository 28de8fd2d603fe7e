package com.rentaRio.cibn_otttv.domain;

/**
 * Forecast part of a weather reply; no property of it is read.
 */
public class WeatherThree {
}
