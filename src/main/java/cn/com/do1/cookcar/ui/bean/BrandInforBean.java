/*
 * Holds one brand record as twenty string fields and moves it between Android components by
 * flattening it into a Parcel. writeToParcel writes the fields in a fixed sequence. CREATOR
 * rebuilds an instance by passing the Parcel to the protected constructor, which reads the fields
 * back in that same sequence. The two methods share nothing but that agreed order. After
 * construction the fields are read and replaced through plain accessors that do no checks or
 * conversion.
 */
package cn.com.do1.cookcar.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Brand data that can be passed between Android components through a Parcel. All twenty fields
 * are strings, and any of them may be null, since writeString and readString carry null through
 * unchanged.
 */
public class BrandInforBean implements Parcelable {
    /**
     * Returning 0 tells the framework that the flattened form holds no special objects such as
     * file descriptors, which holds because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the output is the same in every context. Adding a field
     * means one writeString here and one readString at the matching position in the constructor.
     * For example, if a value were written after biName but not read there, createBy would receive
     * it and every later field would be read one slot off.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(biId);
        dest.writeString(biName);
        dest.writeString(createBy);
        dest.writeString(createTime);
        dest.writeString(id);
        dest.writeString(initial);
        dest.writeString(manId);
        dest.writeString(manufacturer);
        dest.writeString(maximumPrice);
        dest.writeString(minimumPrice);
        dest.writeString(modifyBy);
        dest.writeString(modifyTime);
        dest.writeString(paulFigure);
        dest.writeString(popularModels);
        dest.writeString(recStatus);
        dest.writeString(remark);
        dest.writeString(renewalTime);
        dest.writeString(soldStatus);
        dest.writeString(vnId);
        dest.writeString(vehicleNum);
    }

    /**
     * The framework finds this field by its exact name, CREATOR, when it reads a BrandInforBean
     * back from a Parcel, so it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<BrandInforBean> CREATOR = new Creator<BrandInforBean>() {
        @Override
        public BrandInforBean createFromParcel(Parcel source) {
            // Each call consumes twenty strings from the Parcel's current position, so the Parcel
            // must be positioned at the start of this object's data.
            return new BrandInforBean(source);
        }

        @Override
        public BrandInforBean[] newArray(int size) {
            // Only allocates the array: every slot starts null and is filled elsewhere.
            return new BrandInforBean[size];
        }
    };

    /**
     * This is the only constructor, so every instance starts from a Parcel. Reads must follow the
     * exact sequence in writeToParcel, biId first and vehicleNum last.
     */
    protected BrandInforBean(Parcel in) {
        biId = in.readString();
        biName = in.readString();
        createBy = in.readString();
        createTime = in.readString();
        id = in.readString();
        initial = in.readString();
        manId = in.readString();
        manufacturer = in.readString();
        maximumPrice = in.readString();
        minimumPrice = in.readString();
        modifyBy = in.readString();
        modifyTime = in.readString();
        paulFigure = in.readString();
        popularModels = in.readString();
        recStatus = in.readString();
        remark = in.readString();
        renewalTime = in.readString();
        soldStatus = in.readString();
        vnId = in.readString();
        vehicleNum = in.readString();
    }

    /**
     * Declared in the same order as they are written and read, which makes the three sequences
     * easy to compare when a field is added or removed.
     */
    private String biId;
    private String biName;
    private String createBy;
    private String createTime;
    private String id;
    private String initial;
    private String manId;
    private String manufacturer;
    /**
     * Both prices are held as strings, so any numeric comparison needs parsing first, and nothing
     * here checks their format.
     */
    private String maximumPrice;
    private String minimumPrice;
    private String modifyBy;
    private String modifyTime;
    private String paulFigure;
    private String popularModels;
    private String recStatus;
    private String remark;
    private String renewalTime;
    private String soldStatus;
    private String vnId;
    private String vehicleNum;

    public String getBiId() {
        return biId;
    }

    public void setBiId(String biId) {
        this.biId = biId;
    }

    public String getBiName() {
        return biName;
    }

    public void setBiName(String biName) {
        this.biName = biName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getManId() {
        return manId;
    }

    public void setManId(String manId) {
        this.manId = manId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getMaximumPrice() {
        return maximumPrice;
    }

    public void setMaximumPrice(String maximumPrice) {
        this.maximumPrice = maximumPrice;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getPaulFigure() {
        return paulFigure;
    }

    public void setPaulFigure(String paulFigure) {
        this.paulFigure = paulFigure;
    }

    public String getPopularModels() {
        return popularModels;
    }

    public void setPopularModels(String popularModels) {
        this.popularModels = popularModels;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRenewalTime() {
        return renewalTime;
    }

    public void setRenewalTime(String renewalTime) {
        this.renewalTime = renewalTime;
    }

    public String getSoldStatus() {
        return soldStatus;
    }

    public void setSoldStatus(String soldStatus) {
        this.soldStatus = soldStatus;
    }

    public String getVnId() {
        return vnId;
    }

    public void setVnId(String vnId) {
        this.vnId = vnId;
    }

    /**
     * vehicleNum has a getter but no setter, so its value stays whatever the source Parcel
     * carried.
     */
    public String getVehicleNum() {
        return vehicleNum;
    }
}
