/*
 * Holds the data shown before a registration, as plain fields with getters and setters and no
 * logic of their own. The top-level bean groups several option lists of LabelItemBean, two
 * reminder strings, a terrace list and a sex list. Each terrace entry in turn carries its own list
 * of RegisteredChannelBean, giving a two-level tree. Getters return the stored list itself rather
 * than a copy, so a caller that edits a returned list edits this bean. Fields stay null until
 * their setter is called.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and the nested types declared below each implement it as well, so the
 * whole tree can travel through Java serialization as long as the unshown LabelItemBean elements
 * allow it too.
 */
public class RegisteredBeforeBean extends BaseEntity implements Serializable {
    /**
     * Field names start with a capital while setter parameters start lower case. Because Java is
     * case-sensitive, an assignment such as ModeList = modeList writes the field with no need for
     * this. If a parameter were renamed to match its field exactly, the assignment would copy the
     * parameter to itself and the field would stay unchanged.
     */
    private List<LabelItemBean> ModeList;

    private List<LabelItemBean> RegionList;

    private String InfoRemind;

    private String RegisterRemind;

    private List<LabelItemBean> SkilledfieldList;

    private List<LabelItemBean> QualificationList;

    /**
     * Unlike the LabelItemBean lists above, this list uses the nested TerraceListBean, which adds
     * a Terrace string and a child list of channels.
     */
    private List<TerraceListBean> TerraceList;

    /**
     * Elements are the nested SexListBean type, which pairs an Id and Title with an IsSelected
     * flag.
     */
    private List<SexListBean> SexList;

    public List<LabelItemBean> getModeList() {
        return ModeList;
    }

    public void setModeList(List<LabelItemBean> modeList) {
        ModeList = modeList;
    }

    public List<LabelItemBean> getRegionList() {
        return RegionList;
    }

    public void setRegionList(List<LabelItemBean> regionList) {
        RegionList = regionList;
    }

    public String getInfoRemind() {
        return InfoRemind;
    }

    public void setInfoRemind(String infoRemind) {
        InfoRemind = infoRemind;
    }

    public String getRegisterRemind() {
        return RegisterRemind;
    }

    public void setRegisterRemind(String registerRemind) {
        RegisterRemind = registerRemind;
    }

    public List<LabelItemBean> getSkilledfieldList() {
        return SkilledfieldList;
    }

    public void setSkilledfieldList(List<LabelItemBean> skilledfieldList) {
        SkilledfieldList = skilledfieldList;
    }

    public List<LabelItemBean> getQualificationList() {
        return QualificationList;
    }

    public void setQualificationList(List<LabelItemBean> qualificationList) {
        QualificationList = qualificationList;
    }

    public List<TerraceListBean> getTerraceList() {
        return TerraceList;
    }

    public void setTerraceList(List<TerraceListBean> terraceList) {
        TerraceList = terraceList;
    }

    public List<SexListBean> getSexList() {
        return SexList;
    }

    public void setSexList(List<SexListBean> sexList) {
        SexList = sexList;
    }

    /**
     * A flat option entry: string Id and Title plus an int IsSelected. It has no child list.
     */
    public static class SexListBean implements Serializable {

        private String Id;
        private String Title;
        /**
         * Held as an int here, while WorkStatusBean.WorkStatus keeps its IsSelected as a String,
         * so code shared between the two has to convert.
         */
        private int IsSelected;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(int isSelected) {
            IsSelected = isSelected;
        }
    }

    /**
     * An option entry that has the same Id, Title and IsSelected fields as SexListBean, plus a
     * Terrace string and its own list of channel entries.
     */
    public static class TerraceListBean implements Serializable {

        private String Id;
        private String Title;
        private String Terrace;
        private int IsSelected;
        /**
         * This is the second level of the tree. Each element is a RegisteredChannelBean that
         * belongs to this terrace entry alone.
         */
        private List<RegisteredChannelBean> RegisteredChannel;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getTerrace() {
            return Terrace;
        }

        public void setTerrace(String terrace) {
            Terrace = terrace;
        }

        public int getIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(int isSelected) {
            IsSelected = isSelected;
        }

        public List<RegisteredChannelBean> getRegisteredChannel() {
            return RegisteredChannel;
        }

        public void setRegisteredChannel(List<RegisteredChannelBean> registeredChannel) {
            RegisteredChannel = registeredChannel;
        }

        /**
         * A leaf entry under a terrace. It is keyed by ResellerId rather than Id and carries its
         * own int IsSelected, separate from the parent's flag.
         */
        public static class RegisteredChannelBean implements Serializable {

            private String ResellerId;
            private String Reseller;
            private int IsSelected;

            public String getResellerId() {
                return ResellerId;
            }

            public void setResellerId(String resellerId) {
                ResellerId = resellerId;
            }

            public String getReseller() {
                return Reseller;
            }

            public void setReseller(String reseller) {
                Reseller = reseller;
            }

            public int getIsSelected() {
                return IsSelected;
            }

            public void setIsSelected(int isSelected) {
                IsSelected = isSelected;
            }
        }
    }
}
