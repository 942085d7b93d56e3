/*
 * Holds three int counters, each 0 until its setter runs.
 */
package cn.com.do1.cookcar.ui.bean;

public class MsgStatBean {

    /**
     * The setters accept any int, negatives included, and no total is kept, so a sum must add all
     * three getters.
     */
    private int interCount;
    private int logisCount;
    private int sysCount;

    public int getInterCount() {
        return interCount;
    }

    public void setInterCount(int interCount) {
        this.interCount = interCount;
    }

    public int getLogisCount() {
        return logisCount;
    }

    public void setLogisCount(int logisCount) {
        this.logisCount = logisCount;
    }

    public int getSysCount() {
        return sysCount;
    }

    public void setSysCount(int sysCount) {
        this.sysCount = sysCount;
    }
}
