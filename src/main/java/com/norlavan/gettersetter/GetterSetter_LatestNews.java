/*
 * A mutable holder for one news entry made of a title, an id, a URL and a date. The date is split
 * into three separate String parts with no parsing, validation or combining, so callers assemble
 * or compare them themselves. Every field is copied straight through its getter and setter.
 */
package com.norlavan.gettersetter;

public class GetterSetter_LatestNews {

    private String newstitle;
    /**
     * Defaults to 0 until setNewsid runs.
     */
    private int newsid;
    private String newsurl;
    private String newsyear;
    private String newsmonth;
    private String newsday;

    public String getNewsyear() {
        return newsyear;
    }

    public void setNewsyear(String newsyear) {
        this.newsyear = newsyear;
    }

    public String getNewsmonth() {
        return newsmonth;
    }

    public void setNewsmonth(String newsmonth) {
        this.newsmonth = newsmonth;
    }

    public String getNewsday() {
        return newsday;
    }

    public void setNewsday(String newsday) {
        this.newsday = newsday;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }
}
