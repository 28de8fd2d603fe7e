/*
 * Bundles one ItemMenu with one MHomeInfo so both travel together; either field stays null until
 * its setter is called.
 */
package com.rentaRio.cibn_otttv.domain;

public class ItemMenusOne {

    private ItemMenu menus;

    private MHomeInfo homeInfo;

    public ItemMenu getMenus() {
        return menus;
    }

    public void setMenus(ItemMenu menus) {
        this.menus = menus;
    }

    public MHomeInfo getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(MHomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }
}
