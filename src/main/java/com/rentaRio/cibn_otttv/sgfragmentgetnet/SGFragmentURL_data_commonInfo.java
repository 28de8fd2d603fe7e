package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Common info of the category page reply; no property of it is read.
 */
public class SGFragmentURL_data_commonInfo implements Serializable {
}
