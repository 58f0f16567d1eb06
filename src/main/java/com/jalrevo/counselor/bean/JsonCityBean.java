package com.jalrevo.counselor.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/BRCity.json, parsed with Gson:
 * {"name":"省","cityList":[{"name":"市","areaList":[{"name":"区"}]}]}
 */
public class JsonCityBean implements IPickerViewData {

    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The picker shows the province name in its first column.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {

        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public static class AreaListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
