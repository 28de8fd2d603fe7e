/*
 * Maps the category code strings used for program sections to enum constants and back:
 * createFactory turns a code such as "MOVIECATG" into MOVIE, and getName turns a constant into its
 * code. The two methods hold their own copies of the mapping, so any new constant needs a branch
 * in both. Null or unrecognised codes become NotDefine, which getName writes as "HDCATG". So a
 * round trip of NotDefine through getName and createFactory comes back as HDTV.
 */
package com.rentaRio.cibn_otttv.model;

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
     * Holds 20 code strings, one fewer than the 21 constants, and in a different order from the
     * declarations. For example, index 11 is "APPLYCATG" while ordinal 11 is CENTER. So it cannot
     * be indexed by ordinal(). It has no "CENTERCATG" entry, and its last entry "NotDefine"
     * matches no branch of createFactory except the final else.
     */
    public static String[] arrName = {"HOMECATG", "HDCATG", "MOVIECATG", "TVCATG", "ENTERTAINMENTCATG", "CHILDRENCATG",
            "EDUCATIONCATG", "NEWSCATG", "BRANDZONECATG", "BROADCASTCATG", "LIVECATG", "APPLYCATG", "COMMONCATG",
             "BRAND_DETAIL_CATG", "DOCUMENTARYCATG", "FAV", "RECORD", "MOREC", "SPECIALCATG","NotDefine"};

    /**
     * Never returns null: ret starts as NotDefine and each branch replaces it. A null name skips
     * the chain entirely.
     */
    public static ProgramType createFactory(String name) {
        ProgramType ret = NotDefine;
        if (name != null) {

            // compareTo(name) == 0 is an exact, case-sensitive match, so "homecatg" or " HOMECATG"
            // falls through to NotDefine.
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
     * Reverses createFactory for every constant except NotDefine. Because "code" is assigned on
     * every path, the empty initial value is never returned.
     */
    public String getName() {
        String code ="";
        switch (this) {
            case HOME:
                code = "HOMECATG";
                break;
            case HDTV:
                code = "HDCATG";
                break;
            case MOVIE:
                code = "MOVIECATG";
                break;
            case TV:
                code = "TVCATG";
                break;
            case ENTERTAINMENT:
                code = "ENTERTAINMENTCATG";
                break;
            case CHILDREN:
                code = "CHILDRENCATG";
                break;
            case EDUCATION:
                code = "EDUCATIONCATG";
                break;
            case NEWS:
                code = "NEWSCATG";
                break;
            case BRANDZONE:
                code = "BRANDZONECATG";
                break;
            case BROADCAST:
                code = "BROADCASTCATG";
                break;
            case LIVE:
                code = "LIVECATG";
                break;
            case CENTER:
                code = "CENTERCATG";
                break;
            case DOCUMENTARY:
                code = "DOCUMENTARYCATG";
                break;
            case MORE:
                code = "MOREC";
                break;
            case SPECIAL:
                code = "SPECIALCATG";
                break;
            case SEARCHRECOMMEND:
                code = "COMMONCATG";
                break;
            case FAV:
                code = "FAV";
                break;
            case RECORD:
                code = "RECORD";
                break;
            case APPLY:
                code = "APPLYCATG";
                break;
            case BRANDZONEDetail:
                code = "BRAND_DETAIL_CATG";
                break;
            // Only NotDefine reaches here. It is sent out as "HDCATG", so callers that build
            // requests from getName see NotDefine treated as the HD category.
            default:
                code = "HDCATG";
                break;
        }
        return code;
    }
}
