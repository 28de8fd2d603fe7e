/*
 * Serializable holder of a topic product list and a count kept as a string. Its text form is
 * capped at ten list entries.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;
import java.util.List;

public class TopicURL_data_topicsProducts implements Serializable {
   /**
    * Set independently, and nothing ties it to the size of the list.
    */
   private String count;
   private List<TopicURL_data_topicsProducts_topicsProductList> topicsProductList;

public String getCount() {
	return count;
}

public void setCount(String count) {
	this.count = count;
}

public List<TopicURL_data_topicsProducts_topicsProductList> getTopicsProductList() {
	return topicsProductList;
}

public void setTopicsProductList(
		List<TopicURL_data_topicsProducts_topicsProductList> topicsProductList) {
	this.topicsProductList = topicsProductList;
}

@Override
public String toString() {
	// The ternary checks for null before calling subList, and Math.min avoids an out-of-range end.
	// Seven items print all 7, and 30 items print the first 10.
	return "TopicURL_data_topicsProducts [topicsProductList="
			+ (topicsProductList!=null?topicsProductList.subList(0, Math.min(topicsProductList.size(), 10)):null) + ", count=" + count + "]";
}
   
   
}
