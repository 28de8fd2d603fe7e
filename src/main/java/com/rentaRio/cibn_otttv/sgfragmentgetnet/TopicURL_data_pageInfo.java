package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import com.rentaRio.cibn_otttv.domain.PageInfo;

/**
 * Paging of the topic product reply; values are numbers kept as text.
 */
public class TopicURL_data_pageInfo extends PageInfo {
}
