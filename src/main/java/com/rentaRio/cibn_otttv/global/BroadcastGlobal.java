/*
 * Declares three public static final string constants, one shaped as a dotted broadcast action
 * name.
 */
package com.rentaRio.cibn_otttv.global;

public class BroadcastGlobal {

    public static final String _NAME = "OCTV_LAUNCHER";

    public static final String _TIMES = "LAUNCH_OCTV_TIMES";

    public static final String _ACTION_DEVICE_BOOT_COMPLETED = "cn.octv.launcher.broadcast.device.boot.completed";

}
