/*
 * Holds everything shown on a counselor's own profile page. That covers lists of labelled items
 * for qualifications, skills, regions and consultation modes, plus a nested personal record, an
 * income summary, a list of extra entries and a list of platforms. Each field is read and written
 * only through plain getters and setters with no checks, so a value stays null until something
 * sets it, and null or empty lists pass through unchanged. The nested static classes model the
 * parts of that data. Like the outer class they implement Serializable, so they do not stop an
 * instance from being serialized.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Field names keep an upper-case first letter, such as QualificationList, while the accessors use
 * bean-style names such as getQualificationList. Code that binds by field name sees the upper-case
 * spelling and code that binds by accessor sees the other, so a rename has to keep both in step.
 */
public class MeInfoBean extends BaseEntity implements Serializable {

    /**
     * 资格证信息
     */
    private List<LabelItemBean> QualificationList;
    /**
     * 技能板块
     */
    private List<LabelItemBean> SkilledfieldList;
    /**
     * 咨询地区
     */
    private List<LabelItemBean> RegionList;
    /**
     * 咨询模式列表
     */
    private List<LabelItemBean> ModeList;
    /**
     * 个人信息
     */
    private CounselorInfoBean CounselorInfo;
    /**
     * 收益
     */
    private IncomeBean Income;
    /**
     * 我的其他
     */
    private List<MineListBean> MineList;
    /**
     * 所属平台
     */
    private List<IsTerrace> TerraceList;
    /**
     * Kept as text rather than a boolean, so callers compare the string itself. It is null when
     * never set, and any such comparison has to allow for that.
     */
    private String isShowIncome;

    public String getIsShowIncome() {
        return isShowIncome;
    }

    public void setIsShowIncome(String isShowIncome) {
        this.isShowIncome = isShowIncome;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * every later caller; each list getter in this class behaves the same way.
     */
    public List<LabelItemBean> getModeList() {
        return ModeList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here; passing null clears the field.
     */
    public void setModeList(List<LabelItemBean> pModeList) {
        this.ModeList = pModeList;
    }

    public List<LabelItemBean> getRegionList() {
        return RegionList;
    }

    public void setRegionList(List<LabelItemBean> pRegionList) {
        this.RegionList = pRegionList;
    }

    public List<LabelItemBean> getSkilledfieldList() {
        return SkilledfieldList;
    }

    public void setSkilledfieldList(List<LabelItemBean> pSkilledfieldList) {
        this.SkilledfieldList = pSkilledfieldList;
    }

    public List<LabelItemBean> getQualificationList() {
        return QualificationList;
    }

    public void setQualificationList(List<LabelItemBean> pQualificationList) {
        this.QualificationList = pQualificationList;
    }

    /**
     * The outer ModeList, RegionList and SkilledfieldList are separate fields from modeList,
     * RegionList and Skilledfield inside CounselorInfoBean, and setting one side leaves the other
     * unchanged.
     */
    public CounselorInfoBean getCounselorInfo() {
        return CounselorInfo;
    }

    /**
     * Each entry is an IsTerrace, the nested class below, whose fields are public and so can also
     * be changed in place after this list is returned.
     */
    public List<IsTerrace> getTerraceList() {
        return TerraceList;
    }

    public void setTerraceList(List<IsTerrace> pTerraceList) {
        this.TerraceList = pTerraceList;
    }

    public void setCounselorInfo(CounselorInfoBean pCounselorInfo) {
        this.CounselorInfo = pCounselorInfo;
    }

    public IncomeBean getIncome() {
        return Income;
    }

    public void setIncome(IncomeBean pIncome) {
        this.Income = pIncome;
    }

    /**
     * Typed with the top-level MineListBean, so only lists of that type can be stored here.
     */
    public List<MineListBean> getMineList() {
        return MineList;
    }

    public void setMineList(List<MineListBean> pMineList) {
        this.MineList = pMineList;
    }

    /**
     * Personal record for one counselor. Every value, including prices, ids and the IsTerrace
     * flag, is a String, so a price must be parsed before any arithmetic, and a null means the
     * value was never set. Its own modeList, RegionList and Skilledfield lists are independent of
     * the outer bean's lists with similar names.
     */
    public static class CounselorInfoBean implements Serializable {
        /**
         * 0 否，1 是
         */
        private String IsTerrace;
        /**
         * 资格证信息
         */
        private String Qualification;
        /**
         * 电话
         */
        private String Phone;
        /**
         * 用户id
         */
        private String ConselorId;
        /**
         * 姓名
         */
        private String Name;
        /**
         * 头像
         */
        private String Icon;
        /**
         * 性别
         */
        private String Sex;
        /**
         * 介绍
         */
        private String Introduction;
        /**
         * 二维码
         */
        private String QRCode;
        /**
         * 渠道ID
         */
        private String ResellerId;
        /**
         * Has no note of its own. It is an ordinary non-transient field, so serializing a
         * CounselorInfoBean writes this value out with the rest of the record.
         */
        private String Token;
        /**
         * 文字咨询价格
         */
        private String price;
        /**
         * 语音咨询价格
         */
        private String voicePrice;
        /**
         * 线下咨询价格
         */
        private String offlinePrice;
        /**
         * 线下咨询地址
         */
        private String offlineAddress;

        /**
         * 地址id
         */
        private String offlineAddressIdStr;

        /**
         * 详细地址
         */
        private String offlineDetailAddress;

        /**
         * 咨询模式列表
         */
        private List<LabelItemBean> modeList;

        /**
         * The text, voice and offline prices are three separate Strings; nothing here relates them
         * or checks that they are numeric.
         */
        public String getVoicePrice() {
            return voicePrice;
        }

        public void setVoicePrice(String voicePrice) {
            this.voicePrice = voicePrice;
        }

        public String getOfflinePrice() {
            return offlinePrice;
        }

        public void setOfflinePrice(String offlinePrice) {
            this.offlinePrice = offlinePrice;
        }

        public String getResellerId() {
            return ResellerId;
        }

        public void setResellerId(String resellerId) {
            ResellerId = resellerId;
        }

        /**
         * 生日
         */
        private String brithday;

        /**
         * 生日idStr
         */
        private String brithdayIdStr;
        /**
         * 地址名称
         */
        private String address;
        /**
         * 地址id
         */
        private String addressIdStr;
        /**
         * 咨询地区
         */
        private List<LabelItemBean> RegionList;

        /**
         * 技能板块
         */
        private List<LabelItemBean> Skilledfield;


        /**
         * The spelling brithday is used in the field and in both accessor names, so calling code
         * must use that same spelling.
         */
        public String getBrithday() {
            return brithday;
        }

        public void setBrithday(String brithday) {
            this.brithday = brithday;
        }

        /**
         * Paired with brithday, one holding display text and this one an id string. The two are
         * set by separate calls, so nothing here keeps them consistent.
         */
        public String getBrithdayIdStr() {
            return brithdayIdStr;
        }

        public void setBrithdayIdStr(String brithdayIdStr) {
            this.brithdayIdStr = brithdayIdStr;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Same pairing as the birthday fields: address holds the name and addressIdStr the id,
         * each set on its own.
         */
        public String getAddressIdStr() {
            return addressIdStr;
        }

        public void setAddressIdStr(String addressIdStr) {
            this.addressIdStr = addressIdStr;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOfflineAddress() {
            return offlineAddress;
        }

        public void setOfflineAddress(String offlineAddress) {
            this.offlineAddress = offlineAddress;
        }

        /**
         * Holds the id for offlineAddress; offlineDetailAddress is a third, separate field, so a
         * full offline location needs all three to be set.
         */
        public String getOfflineAddressIdStr() {
            return offlineAddressIdStr;
        }

        public void setOfflineAddressIdStr(String offlineAddressIdStr) {
            this.offlineAddressIdStr = offlineAddressIdStr;
        }

        public String getOfflineDetailAddress() {
            return offlineDetailAddress;
        }

        public void setOfflineDetailAddress(String offlineDetailAddress) {
            this.offlineDetailAddress = offlineDetailAddress;
        }

        public List<LabelItemBean> getModeList() {
            return modeList;
        }

        public void setModeList(List<LabelItemBean> modeList) {
            this.modeList = modeList;
        }

        public String getIsTerrace() {
            return IsTerrace;
        }

        /**
         * The parameter shares its name with the nested IsTerrace class. Inside this method the
         * name means the String parameter, and this.IsTerrace means the field.
         */
        public void setIsTerrace(String IsTerrace) {
            this.IsTerrace = IsTerrace;
        }

        public List<LabelItemBean> getRegionList() {
            return RegionList;
        }

        public void setRegionList(List<LabelItemBean> RegionList) {
            this.RegionList = RegionList;
        }

        /**
         * Named Skilledfield here but SkilledfieldList in the outer class, so code moving between
         * the two levels has to use the matching accessor for each.
         */
        public List<LabelItemBean> getSkilledfield() {
            return Skilledfield;
        }

        public void setSkilledfield(List<LabelItemBean> skilledfield) {
            Skilledfield = skilledfield;
        }


        public String getConselorId() {
            return ConselorId;
        }

        public void setConselorId(String ConselorId) {
            this.ConselorId = ConselorId;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getQualification() {
            return Qualification;
        }

        public void setQualification(String Qualification) {
            this.Qualification = Qualification;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }


    }

    /**
     * Income summary with four amounts, all kept as Strings exactly as set. Nothing here parses
     * them or checks that they add up, so any arithmetic needs parsing by the caller.
     */
    public static class IncomeBean implements Serializable {
        /**
         * 本月收益
         */
        private String MonthIncome;
        /**
         * 累计可提现
         */
        private String WithdrawMoney;
        /**
         * 冻结收益
         */
        private String FreezeMoney;
        /**
         * 总收入
         */
        private String AllIncome;

        public String getMonthIncome() {
            return MonthIncome;
        }

        public void setMonthIncome(String MonthIncome) {
            this.MonthIncome = MonthIncome;
        }

        public String getWithdrawMoney() {
            return WithdrawMoney;
        }

        public void setWithdrawMoney(String WithdrawMoney) {
            this.WithdrawMoney = WithdrawMoney;
        }

        public String getFreezeMoney() {
            return FreezeMoney;
        }

        public void setFreezeMoney(String FreezeMoney) {
            this.FreezeMoney = FreezeMoney;
        }

        public String getAllIncome() {
            return AllIncome;
        }

        public void setAllIncome(String AllIncome) {
            this.AllIncome = AllIncome;
        }
    }


    /**
     * One platform entry. Its fields are public and also have accessors, so code may change them
     * either way with the same effect. Registered and IsSelected are ints that read 0 until set,
     * while TerraceId, Content and Terrace read null.
     */
    public static class IsTerrace implements Serializable {


        public int getRegistered() {
            return Registered;
        }

        public void setRegistered(int registered) {
            Registered = registered;
        }

        /**
         * Declared between its accessors; as an int it reads 0 both when never set and when set to
         * 0, so the two cases cannot be told apart.
         */
        public int Registered;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getTerraceId() {
            return TerraceId;
        }

        public void setTerraceId(String terraceId) {
            TerraceId = terraceId;
        }

        public String getTerrace() {
            return Terrace;
        }

        public void setTerrace(String terrace) {
            Terrace = terrace;
        }

        /**
         * Selection is an int rather than a boolean, so changing it means passing the new int to
         * setIsSelected.
         */
        public int getIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(int isSelected) {
            IsSelected = isSelected;
        }

        /**
         * 平台Id
         */
        public String TerraceId;


        /**
         * Has no note of its own and is passed through its accessors unchanged, null included.
         */
        public String Content;
        /**
         * 平台
         */
        public String Terrace;

        /**
         * 是否选中
         */
        public int IsSelected;


    }

    /**
     * Has the same four String fields and accessors as the top-level MineListBean but is a
     * separate type, so an instance of one cannot be stored where the other is expected, as in
     * MineList.
     */
    public static class MineListBeans implements Serializable {
        /**
         * 我的id
         */
        private String MineId;

        /**
         * 图标地址
         */
        private String Img;
        /**
         * 标签
         */
        private String Title;
        /**
         * Has no note of its own; like the other fields it is stored as given, null included.
         */
        private String Message;

        public String getMineId() {
            return MineId;
        }

        public void setMineId(String mineId) {
            MineId = mineId;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
