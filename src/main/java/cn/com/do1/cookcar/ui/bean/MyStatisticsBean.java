/*
 * A plain serializable holder for six values, each kept as a String with a getter and setter that
 * store and return it unchanged, with no parsing, checking or defaults.
 */
package cn.com.do1.cookcar.ui.bean;

import java.io.Serializable;

public class MyStatisticsBean implements Serializable{
    /**
     * Every field is null until its setter is called, and because the values stay Strings, callers
     * must parse them before any arithmetic; null or non-numeric text passes through untouched.
     */
    private String anNum;
    private String dgNum;
    private String grNum;
    private String pkNum;
    private String qyNum;
    private String ysNum;

    public String getAnNum() {
        return anNum;
    }

    public void setAnNum(String anNum) {
        this.anNum = anNum;
    }

    public String getDgNum() {
        return dgNum;
    }

    public void setDgNum(String dgNum) {
        this.dgNum = dgNum;
    }

    public String getGrNum() {
        return grNum;
    }

    public void setGrNum(String grNum) {
        this.grNum = grNum;
    }

    public String getPkNum() {
        return pkNum;
    }

    public void setPkNum(String pkNum) {
        this.pkNum = pkNum;
    }

    public String getQyNum() {
        return qyNum;
    }

    public void setQyNum(String qyNum) {
        this.qyNum = qyNum;
    }

    public String getYsNum() {
        return ysNum;
    }

    public void setYsNum(String ysNum) {
        this.ysNum = ysNum;
    }
}
