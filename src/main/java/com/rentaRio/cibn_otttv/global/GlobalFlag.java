/*
 * Mutable process-wide flags and a 1.05 scale factor kept in public static fields; getCertify
 * always returns true.
 */
package com.rentaRio.cibn_otttv.global;

public class GlobalFlag {

    public static boolean ISBOXSETTINGDEFINE = true;

    public static boolean wifiRecverHasReg = false;
    public static boolean is_net_connected = false;

    public static boolean ISDEVICEINIT = false;
    public static boolean ISDEVICELOGIN = false;
    public static float SCALE = 1.05f;

    public static boolean getCertify() {
        return true;
    }
}
