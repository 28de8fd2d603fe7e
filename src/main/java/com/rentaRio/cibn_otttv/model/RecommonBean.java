/*
 * Holds the data for one recommended item as plain get/set pairs: text fields for the action, its
 * URL, images, badge, name and descriptive strings, plus a ProgramType for the item's category. No
 * method reads or combines fields, and setters store values as given without checks or conversion.
 * All String fields start as "", so getters return non-null text until a setter is passed null.
 */
package com.rentaRio.cibn_otttv.model;

public class RecommonBean {
    /**
     * The "" defaults let callers concatenate or compare these fields without null checks, as long
     * as nothing has set them to null.
     */
    private String action = "";
    private String actionURL = "";
    private String childStyle = "";
    private String titleComment = "";
    private String id = "";
    private String imgUrl = "";
    /**
     * Unlike the String fields, this starts as null, so callers must check it before switching on
     * it or calling getName(). ProgramType.createFactory never returns null, so a value set from
     * it keeps this non-null.
     */
    private ProgramType nodeType = null;
    private String superscriptImg = "";
    private String superscripttype="";
    private String name = "";
    /**
     * Kept as text rather than a number. Any numeric use needs parsing by the caller, and the ""
     * default does not parse as an integer.
     */
    private String bootIndex = "";
    private String currentNum = "";
    private String introduction = "";
    private String imageSize = "";
    private String parem = "";

    public RecommonBean() {
        super();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public String getChildStyle() {
        return childStyle;
    }

    public void setChildStyle(String childStyle) {
        this.childStyle = childStyle;
    }

    public String getTitleComment() {
        return titleComment;
    }

    public void setTitleComment(String titleComment) {
        this.titleComment = titleComment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ProgramType getNodeType() {
        return nodeType;
    }

    /**
     * Accepts null, which puts the field back to its unset state.
     */
    public void setNodeType(ProgramType nodeType) {
        this.nodeType = nodeType;
    }

    public String getSuperscriptImg() {
        return superscriptImg;
    }

    public void setSuperscriptImg(String superscriptImg) {
        this.superscriptImg = superscriptImg;
    }

    public String getSuperscripttype() {
        return superscripttype;
    }

    public void setSuperscripttype(String superscripttype) {
        this.superscripttype = superscripttype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBootIndex() {
        return bootIndex;
    }

    public void setBootIndex(String bootIndex) {
        this.bootIndex = bootIndex;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public String getParem() {
        return parem;
    }

    /**
     * Stores the value as given, including null, which replaces the "" default.
     */
    public void setParem(String parem) {
        this.parem = parem;
    }
}
