/*
 * Holds one vehicle-type record as 46 String fields, each exposed through a plain getter and
 * setter, and lets Android carry the record between components as a Parcelable. The class does not
 * parse, convert or check any value: whatever a setter or the parcel supplies is stored as is,
 * null included. Parceling is symmetric: writeToParcel emits all 46 fields in one fixed order, and
 * the protected constructor, reached through CREATOR, reads them back in that same order. Any
 * change to the field set must therefore touch the declarations, the constructor and writeToParcel
 * together, keeping the two sequences identical.
 */
package cn.com.do1.cookcar.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no public constructor, so code outside the class, its subclasses and its package can only
 * obtain an instance from CREATOR, meaning by unparceling. Every field starts as null until a
 * setter or the parcel constructor assigns it.
 */
public class VehicleTypeBean implements Parcelable {

    /**
     * Fields are declared in alphabetical order, and both parcel methods follow this same order.
     * Reusing that order when adding a field makes it easy to confirm that reader and writer still
     * line up entry by entry.
     */
    private String biId;
    private String biansuxiang;
    private String changshang;
    private String changshangId;
    private String changshangzhidaojia;
    private String cheshenjiegou;
    private String cheshenwendingkongzhi;
    private String chexi;
    private String createBy;
    private String createTime;
    private String diandongzuoyijiyigongneng;
    private String duogongnengfangxiangpan;
    private String ertongzuoyijiekou;
    private String fadongji;
    private String gengxinshijian;
    private String gpsDaohangxitong;
    private String huanbaobiaozhun;
    private String id;
    /**
     * A fixed position in the parcel stream is the only link between a written value and the field
     * that reads it back. id is the 18th entry on both sides; if a new writeString went in before
     * it only in writeToParcel, the constructor's 18th read would put the new value into id, and
     * every later field would shift by one.
     */
    private String jiashifuzhuyingxiang;
    private String jibie;
    private String ledRijianxingchedeng;
    private String modifyBy;
    private String modifyTime;
    private String neishiyanse;
    private String nengyuanleixing;
    private String niankuan;
    /**
     * Values that look numeric are kept as text, so callers must parse them and handle malformed
     * or null content themselves. No unit conversion or range check happens anywhere here.
     */
    private String pailiangMl;
    private String pinpai;
    private String qianduanzuoyigongneng;
    private String ranliaoxingshi;
    private String recStatus;
    private String remark;
    private String shangshishijian;
    private String shouzimu;
    private String tianchuangleixing;
    private String vnId;
    private String vtdId;
    private String vtdName;
    private String waiguanyanse;
    private String wuyaoshiqidongxitong;
    private String xiaoshouzhuangtai;
    private String xunhangxitong;
    private String zhucheleida;
    private String zidongpocheruwei;
    private String zuidagonglvKw;
    private String zuidaniujuNm;

    /**
     * Returns the stored reference unchanged; the result is null if the field was never set or a
     * null was parceled for it.
     */
    public String getBiId() {
        return biId;
    }

    /**
     * Stores the argument as is, with no trimming or null check. The same holds for every other
     * setter in this class, so an empty string and null remain distinct values.
     */
    public void setBiId(String biId) {
        this.biId = biId;
    }

    public String getBiansuxiang() {
        return biansuxiang;
    }

    public void setBiansuxiang(String biansuxiang) {
        this.biansuxiang = biansuxiang;
    }

    public String getChangshang() {
        return changshang;
    }

    public void setChangshang(String changshang) {
        this.changshang = changshang;
    }

    public String getChangshangId() {
        return changshangId;
    }

    public void setChangshangId(String changshangId) {
        this.changshangId = changshangId;
    }

    public String getChangshangzhidaojia() {
        return changshangzhidaojia;
    }

    public void setChangshangzhidaojia(String changshangzhidaojia) {
        this.changshangzhidaojia = changshangzhidaojia;
    }

    public String getCheshenjiegou() {
        return cheshenjiegou;
    }

    public void setCheshenjiegou(String cheshenjiegou) {
        this.cheshenjiegou = cheshenjiegou;
    }

    public String getCheshenwendingkongzhi() {
        return cheshenwendingkongzhi;
    }

    public void setCheshenwendingkongzhi(String cheshenwendingkongzhi) {
        this.cheshenwendingkongzhi = cheshenwendingkongzhi;
    }

    public String getChexi() {
        return chexi;
    }

    public void setChexi(String chexi) {
        this.chexi = chexi;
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

    public String getDiandongzuoyijiyigongneng() {
        return diandongzuoyijiyigongneng;
    }

    public void setDiandongzuoyijiyigongneng(String diandongzuoyijiyigongneng) {
        this.diandongzuoyijiyigongneng = diandongzuoyijiyigongneng;
    }

    public String getDuogongnengfangxiangpan() {
        return duogongnengfangxiangpan;
    }

    public void setDuogongnengfangxiangpan(String duogongnengfangxiangpan) {
        this.duogongnengfangxiangpan = duogongnengfangxiangpan;
    }

    public String getErtongzuoyijiekou() {
        return ertongzuoyijiekou;
    }

    public void setErtongzuoyijiekou(String ertongzuoyijiekou) {
        this.ertongzuoyijiekou = ertongzuoyijiekou;
    }

    public String getFadongji() {
        return fadongji;
    }

    public void setFadongji(String fadongji) {
        this.fadongji = fadongji;
    }

    public String getGengxinshijian() {
        return gengxinshijian;
    }

    public void setGengxinshijian(String gengxinshijian) {
        this.gengxinshijian = gengxinshijian;
    }

    public String getGpsDaohangxitong() {
        return gpsDaohangxitong;
    }

    public void setGpsDaohangxitong(String gpsDaohangxitong) {
        this.gpsDaohangxitong = gpsDaohangxitong;
    }

    public String getHuanbaobiaozhun() {
        return huanbaobiaozhun;
    }

    public void setHuanbaobiaozhun(String huanbaobiaozhun) {
        this.huanbaobiaozhun = huanbaobiaozhun;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJiashifuzhuyingxiang() {
        return jiashifuzhuyingxiang;
    }

    public void setJiashifuzhuyingxiang(String jiashifuzhuyingxiang) {
        this.jiashifuzhuyingxiang = jiashifuzhuyingxiang;
    }

    public String getJibie() {
        return jibie;
    }

    public void setJibie(String jibie) {
        this.jibie = jibie;
    }

    public String getLedRijianxingchedeng() {
        return ledRijianxingchedeng;
    }

    public void setLedRijianxingchedeng(String ledRijianxingchedeng) {
        this.ledRijianxingchedeng = ledRijianxingchedeng;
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

    public String getNeishiyanse() {
        return neishiyanse;
    }

    public void setNeishiyanse(String neishiyanse) {
        this.neishiyanse = neishiyanse;
    }

    public String getNengyuanleixing() {
        return nengyuanleixing;
    }

    public void setNengyuanleixing(String nengyuanleixing) {
        this.nengyuanleixing = nengyuanleixing;
    }

    public String getNiankuan() {
        return niankuan;
    }

    public void setNiankuan(String niankuan) {
        this.niankuan = niankuan;
    }

    public String getPailiangMl() {
        return pailiangMl;
    }

    public void setPailiangMl(String pailiangMl) {
        this.pailiangMl = pailiangMl;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getQianduanzuoyigongneng() {
        return qianduanzuoyigongneng;
    }

    public void setQianduanzuoyigongneng(String qianduanzuoyigongneng) {
        this.qianduanzuoyigongneng = qianduanzuoyigongneng;
    }

    public String getRanliaoxingshi() {
        return ranliaoxingshi;
    }

    public void setRanliaoxingshi(String ranliaoxingshi) {
        this.ranliaoxingshi = ranliaoxingshi;
    }

    /**
     * Nothing in this class reads recStatus or acts on it; it is carried like any other field.
     */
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

    public String getShangshishijian() {
        return shangshishijian;
    }

    public void setShangshishijian(String shangshishijian) {
        this.shangshishijian = shangshishijian;
    }

    public String getShouzimu() {
        return shouzimu;
    }

    public void setShouzimu(String shouzimu) {
        this.shouzimu = shouzimu;
    }

    public String getTianchuangleixing() {
        return tianchuangleixing;
    }

    public void setTianchuangleixing(String tianchuangleixing) {
        this.tianchuangleixing = tianchuangleixing;
    }

    public String getVnId() {
        return vnId;
    }

    public void setVnId(String vnId) {
        this.vnId = vnId;
    }

    public String getVtdId() {
        return vtdId;
    }

    public void setVtdId(String vtdId) {
        this.vtdId = vtdId;
    }

    public String getVtdName() {
        return vtdName;
    }

    public void setVtdName(String vtdName) {
        this.vtdName = vtdName;
    }

    public String getWaiguanyanse() {
        return waiguanyanse;
    }

    public void setWaiguanyanse(String waiguanyanse) {
        this.waiguanyanse = waiguanyanse;
    }

    public String getWuyaoshiqidongxitong() {
        return wuyaoshiqidongxitong;
    }

    public void setWuyaoshiqidongxitong(String wuyaoshiqidongxitong) {
        this.wuyaoshiqidongxitong = wuyaoshiqidongxitong;
    }

    public String getXiaoshouzhuangtai() {
        return xiaoshouzhuangtai;
    }

    public void setXiaoshouzhuangtai(String xiaoshouzhuangtai) {
        this.xiaoshouzhuangtai = xiaoshouzhuangtai;
    }

    public String getXunhangxitong() {
        return xunhangxitong;
    }

    public void setXunhangxitong(String xunhangxitong) {
        this.xunhangxitong = xunhangxitong;
    }

    public String getZhucheleida() {
        return zhucheleida;
    }

    public void setZhucheleida(String zhucheleida) {
        this.zhucheleida = zhucheleida;
    }

    public String getZidongpocheruwei() {
        return zidongpocheruwei;
    }

    public void setZidongpocheruwei(String zidongpocheruwei) {
        this.zidongpocheruwei = zidongpocheruwei;
    }

    public String getZuidagonglvKw() {
        return zuidagonglvKw;
    }

    public void setZuidagonglvKw(String zuidagonglvKw) {
        this.zuidagonglvKw = zuidagonglvKw;
    }

    public String getZuidaniujuNm() {
        return zuidaniujuNm;
    }

    public void setZuidaniujuNm(String zuidaniujuNm) {
        this.zuidaniujuNm = zuidaniujuNm;
    }

    /**
     * Restores an instance by reading exactly 46 strings in declaration order. It must consume the
     * parcel in the same sequence and count that writeToParcel produced. Reading fewer would leave
     * the rest of the data unread, and reading more would take values from whatever follows in the
     * parcel.
     */
    protected VehicleTypeBean(Parcel in) {
        // Parcel.readString gives back null when a null was written, so a field that was null
        // before parceling comes back null rather than as an empty string.
        biId = in.readString();
        biansuxiang = in.readString();
        changshang = in.readString();
        changshangId = in.readString();
        changshangzhidaojia = in.readString();
        cheshenjiegou = in.readString();
        cheshenwendingkongzhi = in.readString();
        chexi = in.readString();
        createBy = in.readString();
        createTime = in.readString();
        diandongzuoyijiyigongneng = in.readString();
        duogongnengfangxiangpan = in.readString();
        ertongzuoyijiekou = in.readString();
        fadongji = in.readString();
        gengxinshijian = in.readString();
        gpsDaohangxitong = in.readString();
        huanbaobiaozhun = in.readString();
        // The 18th read, matching the 18th writeString in writeToParcel; both methods place id
        // between huanbaobiaozhun and jiashifuzhuyingxiang.
        id = in.readString();
        jiashifuzhuyingxiang = in.readString();
        jibie = in.readString();
        ledRijianxingchedeng = in.readString();
        modifyBy = in.readString();
        modifyTime = in.readString();
        neishiyanse = in.readString();
        nengyuanleixing = in.readString();
        niankuan = in.readString();
        pailiangMl = in.readString();
        pinpai = in.readString();
        qianduanzuoyigongneng = in.readString();
        ranliaoxingshi = in.readString();
        recStatus = in.readString();
        remark = in.readString();
        shangshishijian = in.readString();
        shouzimu = in.readString();
        tianchuangleixing = in.readString();
        vnId = in.readString();
        vtdId = in.readString();
        vtdName = in.readString();
        waiguanyanse = in.readString();
        wuyaoshiqidongxitong = in.readString();
        xiaoshouzhuangtai = in.readString();
        xunhangxitong = in.readString();
        zhucheleida = in.readString();
        zidongpocheruwei = in.readString();
        zuidagonglvKw = in.readString();
        // The final read (number 46) must correspond to the last write below. After it, the
        // parcel's read position sits just past this object's data, which matters when several
        // beans or other values are packed into one parcel.
        zuidaniujuNm = in.readString();
    }

    /**
     * Writes every field with writeString, which accepts null, so a partly filled bean parcels
     * without error. The flags argument is ignored because all the data is plain strings and
     * nothing depends on whether this is a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the wire layout: biId is always the first string of this object's
        // data, and the constructor's first read assigns it back to biId.
        dest.writeString(biId);
        dest.writeString(biansuxiang);
        dest.writeString(changshang);
        dest.writeString(changshangId);
        dest.writeString(changshangzhidaojia);
        dest.writeString(cheshenjiegou);
        dest.writeString(cheshenwendingkongzhi);
        dest.writeString(chexi);
        dest.writeString(createBy);
        dest.writeString(createTime);
        dest.writeString(diandongzuoyijiyigongneng);
        dest.writeString(duogongnengfangxiangpan);
        dest.writeString(ertongzuoyijiekou);
        dest.writeString(fadongji);
        dest.writeString(gengxinshijian);
        dest.writeString(gpsDaohangxitong);
        dest.writeString(huanbaobiaozhun);
        // The 18th write, kept at the same position as the id read in the constructor.
        dest.writeString(id);
        dest.writeString(jiashifuzhuyingxiang);
        dest.writeString(jibie);
        dest.writeString(ledRijianxingchedeng);
        dest.writeString(modifyBy);
        dest.writeString(modifyTime);
        dest.writeString(neishiyanse);
        dest.writeString(nengyuanleixing);
        dest.writeString(niankuan);
        dest.writeString(pailiangMl);
        dest.writeString(pinpai);
        dest.writeString(qianduanzuoyigongneng);
        dest.writeString(ranliaoxingshi);
        dest.writeString(recStatus);
        dest.writeString(remark);
        dest.writeString(shangshishijian);
        dest.writeString(shouzimu);
        dest.writeString(tianchuangleixing);
        dest.writeString(vnId);
        dest.writeString(vtdId);
        dest.writeString(vtdName);
        dest.writeString(waiguanyanse);
        dest.writeString(wuyaoshiqidongxitong);
        dest.writeString(xiaoshouzhuangtai);
        dest.writeString(xunhangxitong);
        dest.writeString(zhucheleida);
        dest.writeString(zidongpocheruwei);
        dest.writeString(zuidagonglvKw);
        // The last of 46 writes, paired with the last read in the constructor. Adding a field here
        // without a matching read there would leave one extra string in the parcel, which the next
        // reader of that parcel would then receive.
        dest.writeString(zuidaniujuNm);
    }

    /**
     * Returns 0 because the object holds no file descriptors, only strings, so no special
     * marshalling flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name through reflection when it
     * unparcels the class, so it must stay public, static and named exactly CREATOR.
     */
    public static final Creator<VehicleTypeBean> CREATOR = new Creator<VehicleTypeBean>() {
        @Override
        public VehicleTypeBean createFromParcel(Parcel in) {
            return new VehicleTypeBean(in);
        }

        @Override
        public VehicleTypeBean[] newArray(int size) {
            return new VehicleTypeBean[size];
        }
    };
}
