package com.rentaRio.cibn_otttv.getnet;

import com.rentaRio.cibn_otttv.domain.PageInfo;

/**
 * Paging of the address list reply; values are numbers kept as text.
 */
public class MainURL_data_pageInfo extends PageInfo {
}
