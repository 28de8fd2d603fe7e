/*
 * Empty serializable type with no fields, methods or state of its own.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

public class CollectURL_data implements Serializable{
}
