/*
 * Holds one page of results. Comparing currPage with totalPage tells a caller whether more pages
 * remain.
 */
package cn.com.do1.cookcar.ui.bean;

import java.util.List;

/**
 * 分页列表：当前页(从1开始)、总页数和本页数据
 */
public class PagerBean<T> {
    private int currPage;
    private int totalPage;
    private List<T> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }
}
