/*
 * Holds one record of twenty-eight string fields with plain getters and setters. Each field starts
 * null, and each setter stores its argument unchanged. Nothing is derived, validated or kept
 * consistent between fields, and no call order matters.
 */
package cn.com.do1.cookcar.ui.bean;

/**
 * There is no equals or hashCode override, so value-equal instances stay distinct in sets and
 * maps.
 */
public class TransBean {

    private String ago;
    private String cdCarModel;
    private String cdComment;
    /**
     * cdEnd and cdEndDetail, like cdStart and cdStartDetail, are separate fields, and setting one
     * never changes the other.
     */
    private String cdEnd;
    private String cdEndDetail;
    /**
     * Coordinates are strings. Double.parseDouble("23.12") gives 23.12, but null throws
     * NullPointerException and an empty string throws NumberFormatException, so check each value
     * before parsing.
     */
    private String cdEndLat;
    private String cdEndLng;
    private String cdNo;
    /**
     * cdPreMoney is a string. Parsing it with new BigDecimal keeps "0.1" exact, whereas
     * Double.parseDouble stores the nearest binary fraction.
     */
    private String cdPreMoney;
    /**
     * cdShowStatus and status are independent fields, and nothing here derives one from the other.
     */
    private String cdShowStatus;
    private String cdStart;
    private String cdStartDetail;
    private String cdStartLat;
    private String cdStartLng;
    /**
     * Time values are strings with no enforced format. Comparing two of them as text orders them
     * correctly only if both use the same fixed-width layout.
     */
    private String cdStartTime;
    private String createTime;
    private String creator;
    private String creatorContact;
    /**
     * creatorId, like updatorId, is set apart from its name field, so the two can disagree unless
     * the caller sets both.
     */
    private String creatorId;
    private String entDis;
    private String entId;
    private String entName;
    private String id;
    private String status;
    private String updateTime;
    private String updator;
    private String updatorId;
    /**
     * viewedTime, like the other time fields, is replaced only by its setter and never updated
     * automatically.
     */
    private String viewedTime;

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }

    public String getCdCarModel() {
        return cdCarModel;
    }

    public void setCdCarModel(String cdCarModel) {
        this.cdCarModel = cdCarModel;
    }

    public String getCdComment() {
        return cdComment;
    }

    public void setCdComment(String cdComment) {
        this.cdComment = cdComment;
    }

    public String getCdEnd() {
        return cdEnd;
    }

    public void setCdEnd(String cdEnd) {
        this.cdEnd = cdEnd;
    }

    public String getCdEndDetail() {
        return cdEndDetail;
    }

    public void setCdEndDetail(String cdEndDetail) {
        this.cdEndDetail = cdEndDetail;
    }

    public String getCdEndLat() {
        return cdEndLat;
    }

    public void setCdEndLat(String cdEndLat) {
        this.cdEndLat = cdEndLat;
    }

    public String getCdEndLng() {
        return cdEndLng;
    }

    public void setCdEndLng(String cdEndLng) {
        this.cdEndLng = cdEndLng;
    }

    public String getCdNo() {
        return cdNo;
    }

    public void setCdNo(String cdNo) {
        this.cdNo = cdNo;
    }

    public String getCdPreMoney() {
        return cdPreMoney;
    }

    public void setCdPreMoney(String cdPreMoney) {
        this.cdPreMoney = cdPreMoney;
    }

    public String getCdShowStatus() {
        return cdShowStatus;
    }

    public void setCdShowStatus(String cdShowStatus) {
        this.cdShowStatus = cdShowStatus;
    }

    public String getCdStart() {
        return cdStart;
    }

    public void setCdStart(String cdStart) {
        this.cdStart = cdStart;
    }

    public String getCdStartDetail() {
        return cdStartDetail;
    }

    public void setCdStartDetail(String cdStartDetail) {
        this.cdStartDetail = cdStartDetail;
    }

    public String getCdStartLat() {
        return cdStartLat;
    }

    public void setCdStartLat(String cdStartLat) {
        this.cdStartLat = cdStartLat;
    }

    public String getCdStartLng() {
        return cdStartLng;
    }

    public void setCdStartLng(String cdStartLng) {
        this.cdStartLng = cdStartLng;
    }

    public String getCdStartTime() {
        return cdStartTime;
    }

    public void setCdStartTime(String cdStartTime) {
        this.cdStartTime = cdStartTime;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    public String getViewedTime() {
        return viewedTime;
    }

    public void setViewedTime(String viewedTime) {
        this.viewedTime = viewedTime;
    }
}
