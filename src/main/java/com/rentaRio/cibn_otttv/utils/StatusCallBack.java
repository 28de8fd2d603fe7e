package com.rentaRio.cibn_otttv.utils;

/**
 * State feedback callback that returns a description of the status and status
 */
public interface StatusCallBack {
    /**
     * statusCode is a success flag, not a numeric code.
     */
    void onResult(boolean statusCode, String message);
}
