/*
 * Holds the images to preview; index picks which image in that list is shown first.
 */
package cn.com.do1.cookcar.ui.bean;

import java.util.List;

/**
 * H5 预览图片的参数：图片地址列表和先显示的下标
 */
public class PreviewBean {
    private int index;
    private List<String> images;

    public int getIndex() {
        return index;
    }

    public List<String> getImages() {
        return images;
    }
}
