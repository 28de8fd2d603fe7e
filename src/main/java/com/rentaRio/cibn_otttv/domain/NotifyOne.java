package com.rentaRio.cibn_otttv.domain;

/**
 * One notice of a notice list; no property of it is read.
 */
public class NotifyOne {
}
