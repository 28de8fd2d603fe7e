package com.rentaRio.cibn_otttv.getnet;

import com.rentaRio.cibn_otttv.domain.PageInfo;

/**
 * Paging of the home menu reply; values are numbers kept as text.
 */
public class HomeURL_data_pageInfo extends PageInfo {
}
