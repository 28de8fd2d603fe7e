/*
 * Serializable holder of a live-channel list with a separate count kept as a string.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;
import java.util.List;

public class TVFragmentURL_data_commons implements Serializable {
	private List<TVFragmentURL_data_commons_liveChannelList> liveChannelList;

	/**
	 * Not derived from or checked against the size of liveChannelList.
	 */
	private String count;

	public List<TVFragmentURL_data_commons_liveChannelList> getLiveChannelList() {
		return liveChannelList;
	}

	public void setLiveChannelList(
			List<TVFragmentURL_data_commons_liveChannelList> liveChannelList) {
		this.liveChannelList = liveChannelList;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	@Override
	public String toString() {
		// subList(0, min(size, 10)) bounds the output. Twelve channels print the first 10, zero
		// channels print [], and a null list prints null.
		return "TVFragmentURL_data_commons [liveChannelList="
				+ (liveChannelList != null ? liveChannelList.subList(0, Math
						.min(liveChannelList.size(), 10)) : null) + ", count="
				+ count + "]";
	}

}
