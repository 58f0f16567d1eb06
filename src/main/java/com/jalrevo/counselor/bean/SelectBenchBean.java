package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 工作台入口
 */
public class SelectBenchBean extends BaseEntity {

    /**
     * data : {"benchList":[{"bgImg":"https://.../case.png","pushType":"1"}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BenchListBean> benchList;

        public List<BenchListBean> getBenchList() {
            return benchList;
        }

        public void setBenchList(List<BenchListBean> benchList) {
            this.benchList = benchList;
        }

        public static class BenchListBean {

            private String bgImg;
            /**
             * "1" case management, "2" scale management, "3" crisis management, "4" audio to
             * text. Compared as text.
             */
            private String pushType;

            public String getBgImg() {
                return bgImg;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public String getPushType() {
                return pushType;
            }

            public void setPushType(String pushType) {
                this.pushType = pushType;
            }
        }
    }
}
