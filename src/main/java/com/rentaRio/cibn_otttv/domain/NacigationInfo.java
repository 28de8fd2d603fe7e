/*
 * Four public fields, read and written directly since there are no accessors.
 */
package com.rentaRio.cibn_otttv.domain;

public class NacigationInfo {

    public int srcid;

    public String name;

    public String imgurl;

    public String id;
}
