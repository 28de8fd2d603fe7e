/*
 * Enumerates action kinds and converts between them, their string names and page codes.
 * createFactory turns an incoming name into a constant, getName gives the string form back, and
 * getJumpage picks a JumpPageUtils page constant for the kinds that open a page.
 */
package com.rentaRio.cibn_otttv.model;

import com.rentaRio.cibn_otttv.utils.JumpPageUtils;

public enum ActionType {
	GetCenter,
	GetMovieDetail,
	GetMoviePlayer,
	GetMoviesList,
	GetMenusList,
	GetTopicUrl,
	GetNewsMovieList,
	OpenUrl,
	OpenApply,
	GetSubClubList,
	GetSpecialList,
	OpenBroadCast,
	OpenLiveChannel,
	OpenSpecial,
	OpenNewsSpecialOne,
	OpenSearch,
	OpenFav,
	OpenRecord,
	NotDefine;
	
	/**
	 * Matches the name case-insensitively against a fixed chain of strings, and any unmatched name
	 * yields NotDefine. Two inputs, GetMenusList and GetMenuMovieList, both give GetMenusList.
	 * Some strings differ from the constant name: GetSpecialDetail gives OpenSpecial,
	 * GetSpeccateDetail gives OpenNewsSpecialOne, and "getmoivedetail" gives GetMovieDetail.
	 */
	public static ActionType createFactory(String name){
		ActionType ret = NotDefine;
		// The null check comes first because compareToIgnoreCase throws on a null argument.
		if(name == null){return ret;}
		if("GetTopicUrl".compareToIgnoreCase(name) == 0){ret = GetTopicUrl;}
        else if("GetMoviesList".compareToIgnoreCase(name) == 0){ret = GetMoviesList;}
        else if("GetMoiveDetail".compareToIgnoreCase(name) == 0){ret = GetMovieDetail;}
        else if("GetMenusList".compareToIgnoreCase(name) == 0){ret = GetMenusList;}
        else if("GetMenuMovieList".compareToIgnoreCase(name) == 0){ret = GetMenusList;}
        else if("GetNewsMovieList".compareToIgnoreCase(name) == 0){ret = GetNewsMovieList;}
        else if("OpenUrl".compareToIgnoreCase(name) == 0){ret = OpenUrl;}
        else if("OpenApply".compareToIgnoreCase(name) == 0){ret = OpenApply;}
        else if("GetSubClubList".compareToIgnoreCase(name) == 0){ret = GetSubClubList;}
        else if("OpenBroadCast".compareToIgnoreCase(name) == 0){ret = OpenBroadCast;}
        else if("OpenLiveChannel".compareToIgnoreCase(name) == 0){ret = OpenLiveChannel;}
        else if("GetMoviePlayer".compareToIgnoreCase(name) == 0){ret = GetMoviePlayer;}
        else if("GetSpecialDetail".compareToIgnoreCase(name) == 0){ret = OpenSpecial;}
        else if("OpenSearch".compareToIgnoreCase(name) == 0){ret = OpenSearch;}
        else if("OpenFav".compareToIgnoreCase(name) == 0){ret = OpenFav;}
        else if("OpenRecord".compareToIgnoreCase(name) == 0){ret = OpenRecord;}
        else if("GetSpeccateDetail".compareToIgnoreCase(name) == 0){ret = OpenNewsSpecialOne;}
        else if("GetSpecialList".compareToIgnoreCase(name) == 0){ret = GetSpecialList;}
        else if("GetCenter".compareToIgnoreCase(name) == 0){ret = GetCenter;}
        else{ret = NotDefine;}
        return ret;
	}

	/**
	 * Returns the string createFactory accepts for each constant, so createFactory(x.getName())
	 * gives x back for most constants; for example GetMovieDetail maps to "GetMoiveDetail" and
	 * OpenSpecial maps to "GetSpecialDetail". OpenNewsSpecialOne has no case here, so it falls to
	 * the default, returns "NotDefine", and its round trip ends at NotDefine.
	 */
	public String getName(){
        String strActionType = new String("");
        switch (this) {
            case GetCenter:{strActionType = "GetCenter";break;}
            case GetMovieDetail:{strActionType = "GetMoiveDetail";break;}
            case GetMoviePlayer:{strActionType = "GetMoviePlayer";break;}
            case GetMoviesList:{strActionType = "GetMoviesList";break;}
            case GetMenusList:{strActionType = "GetMenusList";break;}
            case GetTopicUrl:{strActionType = "GetTopicUrl";break;}
            case GetNewsMovieList:{strActionType = "GetNewsMovieList";break;}
            case OpenUrl:{strActionType = "OpenUrl";break;}
            case OpenApply:{strActionType = "OpenApply";break;}
            case GetSubClubList:{strActionType = "GetSubClubList";break;}
            case GetSpecialList:{strActionType = "GetSpecialList";break;}
            case OpenBroadCast:{strActionType = "OpenBroadCast";break;}
            case OpenLiveChannel:{strActionType = "OpenLiveChannel";break;}
            case OpenSpecial:{strActionType = "GetSpecialDetail";break;}
            case OpenSearch:{strActionType = "OpenSearch";break;}
            case OpenFav:{strActionType = "OpenFav";break;}
            case OpenRecord:{strActionType = "OpenRecord";break;}
            case NotDefine:
            default: {strActionType = "NotDefine";break;}
        }
        return strActionType;
    }

    /**
     * Only six constants get a page from JumpPageUtils, and GetMoviesList and GetMenusList share
     * JUMPLISTPAGE. Every other constant, NotDefine included, falls to the default and returns
     * 100.
     */
    public int getJumpage(){
        int jumpPage = 100;
        switch (this) {
            case GetCenter:{jumpPage = JumpPageUtils.JUMPHOMEPAGE;break;}
            case GetMovieDetail:{jumpPage = JumpPageUtils.JUMPDETAILPAGE;break;}
            case GetMoviePlayer:{jumpPage = JumpPageUtils.JUMPPLAYERPAGE;break;}
            case GetMoviesList:{jumpPage = JumpPageUtils.JUMPLISTPAGE;break;}
            case GetMenusList:{jumpPage = JumpPageUtils.JUMPLISTPAGE;break;}
            case OpenApply:{jumpPage = JumpPageUtils.JUMPAPP;break;}
            case NotDefine:
			default:{
            	jumpPage = 100;
				break;
			}
        }
        return jumpPage;
    }
}
