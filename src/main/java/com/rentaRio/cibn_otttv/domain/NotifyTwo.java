/*
 * Carries a list of NotifyOne notices and a count held as a String; nothing here keeps the count
 * equal to the list's size.
 */
package com.rentaRio.cibn_otttv.domain;

import java.util.List;

public class NotifyTwo {

    private String count;

    private List<NotifyOne> noticeList;

    public List<NotifyOne> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NotifyOne> noticeList) {
        this.noticeList = noticeList;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
