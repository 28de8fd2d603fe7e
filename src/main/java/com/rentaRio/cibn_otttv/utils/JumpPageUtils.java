/*
 * Turns a numeric jump type into a screen change. Most internal pages are opened by an implicit
 * intent whose "param" extra holds a query-style string. Other apps are opened by explicit
 * component, local video by a broadcast, and system settings through OpenSystemOptionUtils. The
 * curimg view is hidden before any jump and shown again only when an internal launch throws.
 */
package com.rentaRio.cibn_otttv.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rentaRio.cibn_otttv.R;

public class JumpPageUtils {
    /*******
     * 跳转页面
     * @mcontext 调用页面
     * @inum  传入类型   0为首页跳转首页 1为跳首页详情 2直接跳播放页 3 跳二级页面 4 跳搜索 5跳转我的地盘 6 虾米  7太极 8微视 9 UC 10 TVM  11 群聚合 12 历史记录
     * @mcontentId  节目contentId
     * @mnodeType  跳转到的界面 ,传入nodeType
     * 19 跳转传入的包名，方便跳转到外部应用
     *
     * ***/
    public static int JUMPHOMEPAGE=0;
    /**
     * These values match the case labels in jumpPage. For example, JUMPAPP 19 opens whatever
     * package and activity the caller passes.
     */
    public static int JUMPDETAILPAGE=1;
    public static int JUMPPLAYERPAGE=2;
    public static int JUMPLISTPAGE=3;
    public static int JUMPSEARCHPAGE=4;
    public static int JUMPFAVORPAGE=5;
    public static int JUMPAPP=19;

    public static int JUMPXIAMI=6;
    public static int JUMPTAIJIE=7;
    public static int JUMPWEISHI=8;
    public static int JUMPUC=9;
    public static int JUMPTVM=10;
    public static int JUMPQUNJUHE=11;
    public static int JUMPHISTORY=12;
    public static int JUMPKATONG=13;
    public static int JUMPLOCALVIDEO=14;
    public static int JUMPLOCALFILES=15;
    public static int JUMPLOCALAPP=16;
    public static int JUMPSHAFAGJ=17;
    public static int JUMPCIBNHD=18;
    public static int JUMP163KE=20;
    public static int JUMPMAGOTV=21;
    public static int JUMPTLOK=22;
    public static int JUMPDOUDIZHU=23;
    public static int JUMPSOUHUTV=24;
    /**
     * The node type strings match the nodeType values sent by the FAV page (case 5) and the RECORD
     * page (case 12).
     */
    public static String FAVNODETYPE="FAV";
    public static String HISTORYNODETYPE="RECORD";
    /**
     * Selects case 25, which hands off to OpenSystemOptionUtils.startSystemSetting.
     */
    public static int JUMPSETTING=25;

    /**
     * mcontext must be an Activity, since it is cast to find curimg. mcontentId is read only by
     * case 1, mnodeType only by case 3, and apkaction and apkactivity only by case 19.
     */
    public static void jumpPage(int inum, Context mcontext, String mcontentId, String mnodeType, String apkaction, String apkactivity, String downurl) {
        ((Activity) mcontext).findViewById(R.id.curimg).setVisibility(View.INVISIBLE);
        // curimg is hidden before the switch, and only startActivity's failure path shows it
        // again. App launches, the broadcast, settings and unknown numbers all leave it hidden.
        switch (inum) {
            case 0:
                startActivity("viewType=0&returnType=back", mcontext);
                break;
            case 1:
                startActivity("viewType=1&returnType=back&nodeType=detail&contentId=" + mcontentId, mcontext);
                break;
            case 2:
                // Case 2 always sends this fixed contentId; the passed mcontentId is not used.
                startActivity("viewType=2&returnType=back&contentId=00010000000000000000000000031842", mcontext);
                break;
            case 3:

                startActivity("viewType=5&nodeType=" + mnodeType + "&returnType=back", mcontext);
                break;
            case 4:
                startActivity("viewType=19&nodeType=COMMONCATG&returnType=back", mcontext);
                break;
            case 5:
                startActivity("viewType=20&nodeType=FAV&returnType=back", mcontext);
                break;
            case 6://虾米
                startApkActivity("t.com.xiami", "com.yunos.xiami.activity.MainActivity", mcontext, downurl);
                break;
            case 7://太极
                startApkActivity("com.togic.livevideo", "com.togic.launcher.SplashActivity", mcontext, downurl);
                break;
            case 8://微视
                startApkActivity("com.qihoo.tvsafe", "com.qihoo.tvsafe.index.WelcomeActivity", mcontext, downurl);
                break;
            case 9://UC
                startApkActivity("com.ucbrowser.tv", "com.ucweb.tv.activity.MainActivity", mcontext, downurl);
                break;
            case 10://TVM
                startApkActivity("tvm.cibn.taiguo.yh", "com.tvm.stb.live.LoginActivity", mcontext, downurl);
                break;
            case 11://群聚合
                startApkActivity("net.myvst.v2", "com.vst.itv52.v1.LancherActivity", mcontext, downurl);
                break;
            case 12://历史记录
                startActivity("viewType=21&nodeType=RECORD&returnType=back", mcontext);
                break;
            case 13://亲子空间
                startActivity("viewType=51&nodeType=ENTERTAINMENTCATG&returnType=back", mcontext);
                break;
            case 14://本地视频
                // Local video is requested by a broadcast with this action rather than by starting
                // an activity.
                Intent intent = new Intent("cn.braletor.ott.os.player.video");
                mcontext.sendBroadcast(intent);
                break;
            case 15://文件管理
                startApkActivity("com.uvchip.mediacenter", "com.uvchip.mediacenter.MainActivity", mcontext, downurl);
                break;
            case 16://应用管理
                startApkActivity("com.example.appmanager", "com.example.appmanager.MainActivity", mcontext, downurl);
                break;
            case 17://第三方市场
                startApkActivity("com.shafa.market", "com.shafa.market.ShafaHomeAct", mcontext, downurl);
                break;
            case 18://cibn高清直播
                startApkActivity("com.cibn.tv", "com.cibn.tv.WelcomeActivity", mcontext, downurl);
                break;
            case 19:
                startApkActivity(apkaction, apkactivity, mcontext, downurl);
                break;
            case 20:
                startApkActivity("com.netease.vopen.tablet", "com.netease.vopen.tablet.activity.WelcomeActivity", mcontext, downurl);
                break;
            case 21:
                startApkActivity("com.starcor.hunan", "com.starcor.hunan.SplashActivity", mcontext, downurl);
                break;
            case 22:
                startApkActivity("com.audiocn.kalaok.tv", "com.audiocn.kalaok.tv.activity.MainActivity", mcontext, downurl);
                break;
            case 23:
                startApkActivity("com.qqgame.hlddz", "com.qqgame.hlddz.hlddzActivity", mcontext, downurl);
                break;
            case 24:
                startApkActivity("com.sohutv.tv", "com.sohutv.tv.activity.WelcomeActivity", mcontext, downurl);
                break;
            case 25://系统设置
                OpenSystemOptionUtils.startSystemSetting(mcontext);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an explicit intent for the given package and activity, started in a new task. When
     * SystemUtils.checkApkExist reports it missing, a non-empty downurl leads to openRoot and
     * startDownloadAppActivity; an empty one does nothing. downurl must not be null, because
     * equals is called on it.
     */
    private static void startApkActivity(String packageName, String startActivty, Context mcontext, String downurl) {

        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName comp = new ComponentName(packageName, startActivty);
        mIntent.setComponent(comp);
        mIntent.setAction(Intent.ACTION_VIEW);
        if (!SystemUtils.checkApkExist(mcontext, mIntent)) {
            if (!downurl.equals("")) {
                OpenSystemOptionUtils.openRoot(mcontext);
                startDownloadAppActivity((Activity) mcontext, downurl, "");
            }
        } else {
            mcontext.startActivity(mIntent);
        }
    }

    /**
     * Sends the query-style string, e.g. "viewType=21&nodeType=RECORD&returnType=back", as the
     * "param" extra of an intent with action "cn.braletor.ott". If starting it throws, for example
     * because no activity handles the action, curimg is made visible again and the error is
     * printed.
     */
    private static void startActivity(String sourceURL, Context mcontext) {
        try {
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("param", sourceURL);
            i.setAction("cn.braletor.ott");
            mcontext.startActivity(i);

        } catch (Exception e) {
            ((Activity) mcontext).findViewById(R.id.curimg).setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }


    private static void startDownloadAppActivity(Activity fromActivity,
                                                 String appUrl, String infoText) {
    }

}
