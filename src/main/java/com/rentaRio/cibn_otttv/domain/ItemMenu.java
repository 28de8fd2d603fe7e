/*
 * Groups a list of Itemrecom menu entries with a count kept as a String, which is not checked
 * against the list's size.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

public class ItemMenu {

    private String count;

    private List<Itemrecom> menu;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Itemrecom> getMenu() {
        return menu;
    }

    public void setMenu(List<Itemrecom> menu) {
        this.menu = menu;
    }
}
