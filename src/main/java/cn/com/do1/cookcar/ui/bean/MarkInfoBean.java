/*
 * Holds a city's market content. banner and text share the BannerBean shape, and each holds a list
 * of entries with a title, a link and a picture address.
 */
package cn.com.do1.cookcar.ui.bean;

import java.util.List;

/**
 * 城市的市场信息：轮播图 banner 和文字广告 text
 */
public class MarkInfoBean {
    private BannerBean banner;
    /**
     * Text ads reuse the banner structure, so they also carry a picture address field.
     */
    private BannerBean text;

    public BannerBean getBanner() {
        return banner;
    }

    public BannerBean getText() {
        return text;
    }

    public static class BannerBean {
        private List<FileListBean> fileList;

        public List<FileListBean> getFileList() {
            return fileList;
        }

        /**
         * 一条广告：标题、点击打开的链接、图片地址
         */
        public static class FileListBean {
            private String mdTitle;
            private String mdLinkUrl;
            private String mdPicUrl;

            public String getMdTitle() {
                return mdTitle;
            }

            public String getMdLinkUrl() {
                return mdLinkUrl;
            }

            public String getMdPicUrl() {
                return mdPicUrl;
            }
        }
    }
}
