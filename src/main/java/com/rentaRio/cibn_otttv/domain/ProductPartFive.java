package com.rentaRio.cibn_otttv.domain;

import java.io.Serializable;

/**
 * One tag of a product, e.g. "热销".
 */
public class ProductPartFive implements Serializable {

    /**
     * Being Serializable, a tag can go into an Intent or Bundle.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
