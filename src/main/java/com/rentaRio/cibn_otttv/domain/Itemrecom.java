package com.rentaRio.cibn_otttv.domain;

import com.rentaRio.cibn_otttv.getnet.HomeURL_data_childMenus_menu;

/**
 * One home menu entry; outerimg is the focused icon, innerimg the unfocused one.
 */
public class Itemrecom extends HomeURL_data_childMenus_menu {
}
