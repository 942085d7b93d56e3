/*
 * Holds one car listing as a mutable set of values, with no behaviour beyond reading and replacing
 * them. Thirty-six fields are strings, and one, quotedList, is a list with an unknown element
 * type. Every field starts null, and each has a getter and a setter that store and return the
 * value as given. No method depends on another or on call order, and nothing validates, parses or
 * links fields to each other.
 */
package cn.com.do1.cookcar.ui.bean;

import java.util.List;

/**
 * There is no equals or hashCode override, so two instances holding identical values are unequal
 * under equals and hash by identity. A set or map keyed by this class will therefore keep both.
 */
public class CarSourceBean {
    private String ago;
    private String carBrand;
    /**
     * carDataBrand, carDataBrandId and carDataBrandLogo are independent fields, and so are the
     * model and series pairs below. Setting a name leaves its Id untouched, so a caller changing
     * one must change the other to keep them in step.
     */
    private String carDataBrand;
    private String carDataBrandId;
    private String carDataBrandLogo;
    private String carDataModel;
    private String carDataModelId;
    private String carDataSeries;
    private String carDataSeriesId;
    private String carEdition;
    private String carEmissionStd;
    /**
     * Prices are strings, so comparing them as text misorders numbers. For example,
     * "10".compareTo("9") is negative, which puts an offer of 10 before a guide price of 9. Parse
     * both before comparing.
     */
    private String carGuiPrice;
    private String carInColor;
    /**
     * carIsValid, like isImages, is a string rather than a boolean, so any test must compare text,
     * and null is a possible third state.
     */
    private String carIsValid;
    private String carModel;
    private String carNo;
    private String carOfferPrice;
    private String carOfferTime;
    private String carOutColor;
    private String carRemark;
    private String carSearchType;
    private String carSearchValidity;
    private String carSourceType;
    private String carStyle;
    /**
     * carTransAddr and carTransAddsDetail are stored separately, and changing one never updates
     * the other.
     */
    private String carTransAddr;
    private String carTransAddsDetail;
    private String carViewed;
    private String createTime;
    private String creator;
    private String creatorContact;
    private String creatorId;
    private String entDis;
    private String entId;
    private String entName;
    private String id;
    private String isImages;
    /**
     * Because the element type is a wildcard, readers get elements as Object and must cast them,
     * and adding anything but null through the returned list does not compile.
     */
    private List<?> quotedList;

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarDataBrand() {
        return carDataBrand;
    }

    public void setCarDataBrand(String carDataBrand) {
        this.carDataBrand = carDataBrand;
    }

    public String getCarDataBrandId() {
        return carDataBrandId;
    }

    public void setCarDataBrandId(String carDataBrandId) {
        this.carDataBrandId = carDataBrandId;
    }

    public String getCarDataBrandLogo() {
        return carDataBrandLogo;
    }

    public void setCarDataBrandLogo(String carDataBrandLogo) {
        this.carDataBrandLogo = carDataBrandLogo;
    }

    public String getCarDataModel() {
        return carDataModel;
    }

    public void setCarDataModel(String carDataModel) {
        this.carDataModel = carDataModel;
    }

    public String getCarDataModelId() {
        return carDataModelId;
    }

    public void setCarDataModelId(String carDataModelId) {
        this.carDataModelId = carDataModelId;
    }

    public String getCarDataSeries() {
        return carDataSeries;
    }

    public void setCarDataSeries(String carDataSeries) {
        this.carDataSeries = carDataSeries;
    }

    public String getCarDataSeriesId() {
        return carDataSeriesId;
    }

    public void setCarDataSeriesId(String carDataSeriesId) {
        this.carDataSeriesId = carDataSeriesId;
    }

    public String getCarEdition() {
        return carEdition;
    }

    public void setCarEdition(String carEdition) {
        this.carEdition = carEdition;
    }

    public String getCarEmissionStd() {
        return carEmissionStd;
    }

    public void setCarEmissionStd(String carEmissionStd) {
        this.carEmissionStd = carEmissionStd;
    }

    public String getCarGuiPrice() {
        return carGuiPrice;
    }

    public void setCarGuiPrice(String carGuiPrice) {
        this.carGuiPrice = carGuiPrice;
    }

    public String getCarInColor() {
        return carInColor;
    }

    public void setCarInColor(String carInColor) {
        this.carInColor = carInColor;
    }

    public String getCarIsValid() {
        return carIsValid;
    }

    public void setCarIsValid(String carIsValid) {
        this.carIsValid = carIsValid;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarOfferTime() {
        return carOfferTime;
    }

    public void setCarOfferTime(String carOfferTime) {
        this.carOfferTime = carOfferTime;
    }

    public String getCarOutColor() {
        return carOutColor;
    }

    public void setCarOutColor(String carOutColor) {
        this.carOutColor = carOutColor;
    }

    public String getCarRemark() {
        return carRemark;
    }

    public void setCarRemark(String carRemark) {
        this.carRemark = carRemark;
    }

    public String getCarSearchType() {
        return carSearchType;
    }

    public void setCarSearchType(String carSearchType) {
        this.carSearchType = carSearchType;
    }

    public String getCarSearchValidity() {
        return carSearchValidity;
    }

    public void setCarSearchValidity(String carSearchValidity) {
        this.carSearchValidity = carSearchValidity;
    }

    public String getCarStyle() {
        return carStyle;
    }

    public void setCarStyle(String carStyle) {
        this.carStyle = carStyle;
    }

    public String getCarTransAddsDetail() {
        return carTransAddsDetail;
    }

    public void setCarTransAddsDetail(String carTransAddsDetail) {
        this.carTransAddsDetail = carTransAddsDetail;
    }

    public String getCarViewed() {
        return carViewed;
    }

    public void setCarViewed(String carViewed) {
        this.carViewed = carViewed;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorContact() {
        return creatorContact;
    }

    public void setCreatorContact(String creatorContact) {
        this.creatorContact = creatorContact;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getEntDis() {
        return entDis;
    }

    public void setEntDis(String entDis) {
        this.entDis = entDis;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored reference itself, so a caller changing the list changes it for every
     * other holder of this bean.
     */
    public List<?> getQuotedList() {
        return quotedList;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list show
     * through getQuotedList. Passing null makes the getter return null.
     */
    public void setQuotedList(List<?> quotedList) {
        this.quotedList = quotedList;
    }

    /**
     * The accessors for carOfferPrice, carSourceType, carTransAddr and isImages sit here, after
     * quotedList, instead of beside their fields. They behave like the rest.
     */
    public String getCarOfferPrice() {
        return carOfferPrice;
    }

    public void setCarOfferPrice(String carOfferPrice) {
        this.carOfferPrice = carOfferPrice;
    }

    public String getCarSourceType() {
        return carSourceType;
    }

    public void setCarSourceType(String carSourceType) {
        this.carSourceType = carSourceType;
    }

    public String getCarTransAddr() {
        return carTransAddr;
    }

    public void setCarTransAddr(String carTransAddr) {
        this.carTransAddr = carTransAddr;
    }

    /**
     * Under JavaBeans naming, getIsImages and setIsImages expose a property called isImages, not
     * images.
     */
    public String getIsImages() {
        return isImages;
    }

    public void setIsImages(String isImages) {
        this.isImages = isImages;
    }

}
