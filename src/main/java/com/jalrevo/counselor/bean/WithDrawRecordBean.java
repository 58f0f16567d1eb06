/*
 * Holds the withdrawal history as a tree of nested static classes. The top bean keeps a list of
 * WithdrawRecordListBean rows. Each row carries display strings and one RecordInfoBean. That
 * detail holds a title, content and a list of WithdrawInfoBean lines, and each line has its own
 * font size and colour. Every nested level implements Serializable, but the outer bean does not.
 * There is no logic, and fields stay null or zero until they are set.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class WithDrawRecordBean extends BaseEntity {

    /**
     * The only top-level field. An empty history and a missing one are different cases: an empty
     * list versus null.
     */
    private List<WithdrawRecordListBean> WithdrawRecordList;

    public List<WithdrawRecordListBean> getWithdrawRecordList() {
        return WithdrawRecordList;
    }

    public void setWithdrawRecordList(List<WithdrawRecordListBean> withdrawRecordList) {
        WithdrawRecordList = withdrawRecordList;
    }

    /**
     * One history row. Price and Date are plain Strings, so sorting by Date compares text, not
     * time.
     */
    public static class WithdrawRecordListBean implements Serializable {

        private String Title;
        private String Price;
        private String Date;
        private String Status;
        /**
         * A colour value is stored as text next to Status and is not checked or parsed here.
         */
        private String StatusColor;
        /**
         * A single detail object per row, not a list. It is null until set.
         */
        private RecordInfoBean RecordInfo;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getStatusColor() {
            return StatusColor;
        }

        public void setStatusColor(String statusColor) {
            StatusColor = statusColor;
        }

        public RecordInfoBean getRecordInfo() {
            return RecordInfo;
        }

        public void setRecordInfo(RecordInfoBean recordInfo) {
            RecordInfo = recordInfo;
        }

        /**
         * The detail level of a row. Its Title and Content are separate from the row's own Title.
         */
        public static class RecordInfoBean implements Serializable {

            private String Title;
            private String Content;
            /**
             * The third level of nesting. Each element describes one line of the detail.
             */
            private List<WithdrawInfoBean> WithdrawInfo;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public List<WithdrawInfoBean> getWithdrawInfo() {
                return WithdrawInfo;
            }

            public void setWithdrawInfo(List<WithdrawInfoBean> withdrawInfo) {
                WithdrawInfo = withdrawInfo;
            }

            /**
             * The innermost level. Unlike the rows above it, each line carries its own typography
             * through ContentSize and ContentColor.
             */
            public static class WithdrawInfoBean implements Serializable {

                private String Title;
                private String Annotation;
                private String Content;
                /**
                 * The only double in the tree. A primitive defaults to 0.0 when it is never set,
                 * so a line built without a size reports 0.0 rather than null.
                 */
                private double ContentSize;
                /**
                 * Like StatusColor, this is held as text with no format check.
                 */
                private String ContentColor;

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }

                public String getAnnotation() {
                    return Annotation;
                }

                public void setAnnotation(String annotation) {
                    Annotation = annotation;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String content) {
                    Content = content;
                }

                public double getContentSize() {
                    return ContentSize;
                }

                public void setContentSize(double contentSize) {
                    ContentSize = contentSize;
                }

                public String getContentColor() {
                    return ContentColor;
                }

                public void setContentColor(String contentColor) {
                    ContentColor = contentColor;
                }
            }
        }
    }
}
