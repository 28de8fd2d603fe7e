package com.rentaRio.cibn_otttv;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
