/*
 * A mutable holder for one set of mark and merit values, with int, double and String fields
 * reached only through direct getters and setters. No value is computed here. Whatever sets the
 * fields must derive any dependent value, such as newmeritmark from the marks, and keep them
 * consistent. The only behaviour beyond plain storage is the initial value of meritno.
 */
package com.norlavan.gettersetter;

public class GetterSetter_MeritNo {

    private double boardpr;
    private double jeepr;
    private double newmeritmark;
    private int newmeritno;
    private String board;
    /**
     * The marks fields take int, so a caller holding a fractional value must round or truncate it
     * before calling the setter.
     */
    private int boardmarks;
    private int jeemarks;
    /**
     * Starts at -1, so a record whose setMeritno was never called reports -1 rather than 0.
     * newmeritno has no initialiser, so it reads 0 in the same situation, and callers must not
     * treat the two defaults alike.
     */
    private int meritno=-1;
    private double boardnormmark;
    private double meritmark;

    public double getBoardpr() {
        return boardpr;
    }

    public void setBoardpr(double boardpr) {
        this.boardpr = boardpr;
    }

    public double getJeepr() {
        return jeepr;
    }

    public void setJeepr(double jeepr) {
        this.jeepr = jeepr;
    }

    public double getBoardnormmark() {
        return boardnormmark;
    }

    public void setBoardnormmark(double boardnormmark) {
        this.boardnormmark = boardnormmark;
    }

    public double getMeritmark() {
        return meritmark;
    }

    public void setMeritmark(double meritmark) {
        this.meritmark = meritmark;
    }


    public double getNewmeritmark() {
        return newmeritmark;
    }

    public void setNewmeritmark(double newmeritmark) {
        this.newmeritmark = newmeritmark;
    }

    public int getNewmeritno() {
        return newmeritno;
    }

    public void setNewmeritno(int newmeritno) {
        this.newmeritno = newmeritno;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public int getBoardmarks() {
        return boardmarks;
    }

    public void setBoardmarks(int boardmarks) {
        this.boardmarks = boardmarks;
    }

    public int getJeemarks() {
        return jeemarks;
    }

    public void setJeemarks(int jeemarks) {
        this.jeemarks = jeemarks;
    }

    public int getMeritno() {
        return meritno;
    }

    public void setMeritno(int meritno) {
        this.meritno = meritno;
    }
}
