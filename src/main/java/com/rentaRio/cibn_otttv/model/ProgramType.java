package com.rentaRio.cibn_otttv.model;

/**
 * Category types for program nodes. Each constant except NotDefine pairs with one wire code:
 * createFactory reads that code and getName writes it.
 */
public enum  ProgramType {
    HOME,
    HDTV,
    MOVIE,
    TV,
    ENTERTAINMENT,
    CHILDREN,
    EDUCATION,
    NEWS,
    BRANDZONE,
    BROADCAST,
    LIVE,
    CENTER,
    DOCUMENTARY,
    MORE,
    SPECIAL,
    SEARCHRECOMMEND,
    FAV,
    RECORD,
    APPLY,
    BRANDZONEDetail,
    NotDefine;


    /**
     * Wire codes, but not in declaration order, so an ordinal() cannot be used as an index here.
     * "NotDefine" appears as a literal, yet createFactory has no branch for it and returns
     * NotDefine only through the fallback.
     */
    public static String[] arrName = {"HOMECATG", "HDCATG", "MOVIECATG", "TVCATG", "ENTERTAINMENTCATG", "CHILDRENCATG",
            "EDUCATIONCATG", "NEWSCATG", "BRANDZONECATG", "BROADCASTCATG", "LIVECATG", "APPLYCATG", "COMMONCATG",
             "BRAND_DETAIL_CATG", "DOCUMENTARYCATG", "FAV", "RECORD", "MOREC", "SPECIALCATG","NotDefine"};

    /**
     * Turns a wire code into its constant. A null name or any unlisted code gives NotDefine.
     * Matching is exact and case-sensitive, so "homecatg" or " HOMECATG" also give NotDefine.
     */
    public static ProgramType createFactory(String name) {
        ProgramType ret = NotDefine;
        if (name != null) {

            // compareTo returning 0 means the same characters as equals(). Order does not matter,
            // because no two codes are equal.
            if ("HOMECATG".compareTo(name) == 0) {
                ret = HOME;
            } else if ("HDCATG".compareTo(name) == 0) {
                ret = HDTV;
            } else if ("MOVIECATG".compareTo(name) == 0) {
                ret = MOVIE;
            } else if ("TVCATG".compareTo(name) == 0) {
                ret = TV;
            } else if ("ENTERTAINMENTCATG".compareTo(name) == 0) {
                ret = ENTERTAINMENT;
            } else if ("CHILDRENCATG".compareTo(name) == 0) {
                ret = CHILDREN;
            } else if ("EDUCATIONCATG".compareTo(name) == 0) {
                ret = EDUCATION;

            } else if ("NEWSCATG".compareTo(name) == 0) {
                ret =NEWS;
            } else if ("BRANDZONECATG".compareTo(name) == 0) {
                ret =BRANDZONE;

            } else if ("BROADCASTCATG".compareTo(name) == 0) {
                ret =BROADCAST;
            } else if ("LIVECATG".compareTo(name) == 0) {
                ret =LIVE;
            } else if ("CENTERCATG".compareTo(name) == 0) {
                ret =CENTER;
            } else if ("APPLYCATG".compareTo(name) == 0) {
                ret =APPLY;
            } else if ("COMMONCATG".compareTo(name) == 0) {
                ret =SEARCHRECOMMEND;
            } else if ("BRAND_DETAIL_CATG".compareTo(name) == 0) {
                ret =BRANDZONEDetail;
            } else if ("DOCUMENTARYCATG".compareTo(name) == 0) {
                ret =DOCUMENTARY;
            } else if ("MOREC".compareTo(name) == 0) {
                ret =MORE;
            } else if ("SPECIALCATG".compareTo(name) == 0) {
                ret =SPECIAL;
            } else if ("FAV".compareTo(name) == 0) {
                ret =FAV;
            } else if ("RECORD".compareTo(name) == 0) {
                ret =RECORD;
            } else {
                ret = NotDefine;
            }
        }
        return ret;
    }

    /**
     * Inverse of createFactory for every constant but NotDefine. For example, MOVIE gives
     * "MOVIECATG", and createFactory("MOVIECATG") gives MOVIE again.
     */
    public String getName() {
        String s ="";
        switch (this) {
            case HOME:
                s = "HOMECATG";
                break;
            case HDTV:
                s = "HDCATG";
                break;
            case MOVIE:
                s = "MOVIECATG";
                break;
            case TV:
                s = "TVCATG";
                break;
            case ENTERTAINMENT:
                s = "ENTERTAINMENTCATG";
                break;
            case CHILDREN:
                s = "CHILDRENCATG";
                break;
            case EDUCATION:
                s = "EDUCATIONCATG";
                break;
            case NEWS:
                s = "NEWSCATG";
                break;
            case BRANDZONE:
                s = "BRANDZONECATG";
                break;
            case BROADCAST:
                s = "BROADCASTCATG";
                break;
            case LIVE:
                s = "LIVECATG";
                break;
            case CENTER:
                s = "CENTERCATG";
                break;
            case DOCUMENTARY:
                s = "DOCUMENTARYCATG";
                break;
            case MORE:
                s = "MOREC";
                break;
            case SPECIAL:
                s = "SPECIALCATG";
                break;
            case SEARCHRECOMMEND:
                s = "COMMONCATG";
                break;
            case FAV:
                s = "FAV";
                break;
            case RECORD:
                s = "RECORD";
                break;
            case APPLY:
                s = "APPLYCATG";
                break;
            case BRANDZONEDetail:
                s = "BRAND_DETAIL_CATG";
                break;
            // Only NotDefine reaches this branch, and it is written as "HDCATG". Reading that back
            // with createFactory gives HDTV, so a NotDefine value does not survive a round trip.
            default:
                s = "HDCATG";
                break;
        }
        return s;
    }
}
