package com.norlavan.gettersetter;

/**
 * One question in a Q&A list: its id as the service sends it (as text) and the question shown.
 */
public class GetterSetter_Myqa {
    /**
     * Kept as text; parse it before using it as a number.
     */
    private String qid;
    private String qname;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQname() {
        return qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }
}
