/*
 * Holds only the entry's name as text; it is null until setName runs.
 */
package com.rentaRio.cibn_otttv.domain;

/**
 * One entry of data.commons.commonList.
 */
public class CommonInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
