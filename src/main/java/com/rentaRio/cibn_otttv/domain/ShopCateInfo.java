package com.rentaRio.cibn_otttv.domain;

/**
 * One shop category of the category list.
 */
public class ShopCateInfo {

    /**
     * id and name come from the reply; srcid does not, and stays 0 until code sets it.
     */
    private String id;
    private String name;
    private int srcid; // drawable id, set locally

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }
}
