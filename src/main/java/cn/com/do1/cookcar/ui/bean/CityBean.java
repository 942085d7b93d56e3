/*
 * Holds one city. Its pinyin decides the city's index letter in AlphaAdapter, so a missing pinyin
 * or one that does not start with a letter files the city under "#".
 */
package cn.com.do1.cookcar.ui.bean;

/**
 * 城市：名称、拼音和城市代码(assets/city.json)
 */
public class CityBean {
    private String name;
    private String pinyin;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }
}
