/*
 * Holds one record of fifteen string fields with plain getters and setters and no logic between
 * them. Every value starts null and is stored and returned exactly as given, with no parsing,
 * trimming or checks. No method depends on another or on call order.
 */
package cn.com.do1.cookcar.ui.bean;

/**
 * There is no equals or hashCode override, so equal contents still compare unequal unless both
 * references point to the same instance.
 */
public class MyInfoBean {
    /**
     * Every field is a String, including any a caller treats as a number. Adding "3" and "4" with
     * + gives "34", not 7, so parse first. Integer.parseInt throws NumberFormatException on null
     * or on non-numeric text.
     */
    private String advanceOrder;
    private String buyCarOrder;
    private String carrierOrder;
    private String collection;
    private String consignOrder;
    private String emp;
    private String entName;
    private String footPrint;
    private String income;
    /**
     * isAppro is text rather than a boolean, so a check must compare it against a string value and
     * allow for null.
     */
    private String isAppro;
    private String kuRongOrder;
    private String myInventory;
    /**
     * picUrl is stored without any check that it is a well-formed URL.
     */
    private String picUrl;
    private String salesCarOrder;
    private String userName;

    public String getAdvanceOrder() {
        return advanceOrder;
    }

    public void setAdvanceOrder(String advanceOrder) {
        this.advanceOrder = advanceOrder;
    }

    public String getBuyCarOrder() {
        return buyCarOrder;
    }

    public void setBuyCarOrder(String buyCarOrder) {
        this.buyCarOrder = buyCarOrder;
    }

    public String getCarrierOrder() {
        return carrierOrder;
    }

    public void setCarrierOrder(String carrierOrder) {
        this.carrierOrder = carrierOrder;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getConsignOrder() {
        return consignOrder;
    }

    public void setConsignOrder(String consignOrder) {
        this.consignOrder = consignOrder;
    }

    public String getEmp() {
        return emp;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getFootPrint() {
        return footPrint;
    }

    public void setFootPrint(String footPrint) {
        this.footPrint = footPrint;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIsAppro() {
        return isAppro;
    }

    public void setIsAppro(String isAppro) {
        this.isAppro = isAppro;
    }

    public String getKuRongOrder() {
        return kuRongOrder;
    }

    public void setKuRongOrder(String kuRongOrder) {
        this.kuRongOrder = kuRongOrder;
    }

    public String getMyInventory() {
        return myInventory;
    }

    public void setMyInventory(String myInventory) {
        this.myInventory = myInventory;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSalesCarOrder() {
        return salesCarOrder;
    }

    public void setSalesCarOrder(String salesCarOrder) {
        this.salesCarOrder = salesCarOrder;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
