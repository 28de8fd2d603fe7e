package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import com.rentaRio.cibn_otttv.domain.PageInfo;

/**
 * Paging of the category page reply; values are numbers kept as text.
 */
public class SGFragmentURL_data_pageInfo extends PageInfo {
}
