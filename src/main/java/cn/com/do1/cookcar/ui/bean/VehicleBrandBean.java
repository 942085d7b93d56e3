/*
 * Holds one brand. AlphaAdapter files it by initial, falling back to the pinyin of vbmName. The
 * logo address and the vehicle count are kept as strings.
 */
package cn.com.do1.cookcar.ui.bean;

/**
 * 品牌：vnId 用来查询该品牌的车系，initial 为品牌名称拼音首字母
 */
public class VehicleBrandBean {
    private String vnId;
    private String vbmName;
    private String vnLogo;
    private String initial;
    private String vehicleNum;

    public String getVnId() {
        return vnId;
    }

    public String getVbmName() {
        return vbmName;
    }

    public String getVnLogo() {
        return vnLogo;
    }

    public String getInitial() {
        return initial;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }
}
