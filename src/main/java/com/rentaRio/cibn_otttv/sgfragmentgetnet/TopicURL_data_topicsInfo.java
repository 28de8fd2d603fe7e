package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import com.rentaRio.cibn_otttv.domain.TopicsInfo;

/**
 * The topic of a topic product reply.
 */
public class TopicURL_data_topicsInfo extends TopicsInfo {
}
