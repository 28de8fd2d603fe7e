package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import com.rentaRio.cibn_otttv.domain.PageInfo;

/**
 * Paging of the search reply; values are numbers kept as text.
 */
public class SearchURL_data_pageInfo extends PageInfo {
}
