/*
 * Handles a click on a home-page tile. It first checks the global certification flag. If that
 * passes, it hands the tile's stored content id, node type, APK action, APK activity and download
 * URL to JumpPageUtils.jumpPage, together with a jump target picked from the tile's index. All
 * values are fixed at construction, so one listener instance is bound to one tile, and the only
 * state read at click time is GlobalFlag.getCertify(). Indexes 0 through 25 each map to a
 * different JumpPageUtils constant; any other index makes the click do nothing.
 */
package com.rentaRio.cibn_otttv.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.rentaRio.cibn_otttv.global.GlobalFlag;
import com.rentaRio.cibn_otttv.utils.JumpPageUtils;

public class HomePageOnclickListener implements View.OnClickListener {

    /**
     * Selects the jump target in onClick; the handled values are 0 to 25, as listed in the switch.
     */
    private int index=0;
    /**
     * These empty-string defaults are always replaced by the constructor, which stores whatever it
     * is given, including null.
     */
    private String mcotentid="";
    private String mnodetype="";
    private String mapkaction="";
    private String mapkactivity="";
    private String mdownurl="";
    /**
     * Used both for the toast and as the context passed to jumpPage, so it is held for the
     * listener's whole lifetime.
     */
    private Context mcontext;

    /**
     * Only stores its arguments; nothing is checked or resolved until a click happens, so the same
     * index and content values are reused on every click.
     */
    public HomePageOnclickListener(int inum, Context context, String contentId,String nodetype,String apkaction,String apkactivity,String downurl){
        index=inum;
        mcontext=context;
        mcotentid=contentId;
        mnodetype=nodetype;
        mapkaction=apkaction;
        mapkactivity=apkactivity;
        mdownurl=downurl;
    }

    @Override
    public void onClick(View v) {
        // Certification is read on each click rather than at construction, so a tile built before
        // the flag turns true starts working once it does.
        if (!GlobalFlag.getCertify()) {
            // The message tells the user that certification did not pass and the program cannot be
            // accessed; the duration is given as the raw value 3000.
            Toast.makeText(mcontext, "认证未通过，节目不可访问！", 3000).show();
        } else {
            // Each case differs only in the JumpPageUtils constant, and the five content arguments
            // are forwarded unchanged. For example, index 2 sends JUMPPLAYERPAGE and index 25
            // sends JUMPSETTING. There is no default branch, so an index such as 26 or -1 falls
            // through with no jump and no toast.
            switch(index){
                case 0:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPHOMEPAGE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 1:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPDETAILPAGE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 2:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPPLAYERPAGE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 3:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPLISTPAGE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 4:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPSEARCHPAGE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 5:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPFAVORPAGE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 6:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPXIAMI, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 7:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPTAIJIE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 8:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPWEISHI, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 9:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPUC, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 10:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPTVM, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 11:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPQUNJUHE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 12:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPHISTORY, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 13:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPKATONG, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 14:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPLOCALVIDEO, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 15:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPLOCALFILES, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 16:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPLOCALAPP, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 17:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPSHAFAGJ, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 18:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPCIBNHD, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 19:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPAPP, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 20:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMP163KE, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 21:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPMAGOTV, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 22:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPTLOK, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 23:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPDOUDIZHU, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 24:
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPSOUHUTV, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
                case 25:
                    // Index 25 is the highest handled; a new tile type needs a new case here plus
                    // a matching JumpPageUtils constant.
                    JumpPageUtils.jumpPage(JumpPageUtils.JUMPSETTING, mcontext,mcotentid,mnodetype,mapkaction,mapkactivity,mdownurl);
                    break;
            }
        }

    }
}
