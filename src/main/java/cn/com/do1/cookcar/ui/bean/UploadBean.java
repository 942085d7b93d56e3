/*
 * Keeps the uploaded file's name and url in two fields, with no accessors in this class.
 */
package cn.com.do1.cookcar.ui.bean;

/**
 * 上传文件的结果：文件名和访问地址
 */
public class UploadBean {
    private String name;
    private String url;
}
