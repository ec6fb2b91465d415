/*
 * A read-only list of nested DataBean records; each record has the same five fields as
 * DeductMoneyDetail.
 */
package com.solravo.app.model.my;

import java.util.List;

/**
 * One page of balance, coin or withdrawal records.
 */
public class MyMoneyDetailInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One record: time, description lines, business type and signed amount.
     */
    public static class DataBean {

        private String ctime;
        private String accountTypeDes;
        private String accountTypeDesDetail;
        /**
         * The only int; the other four fields are Strings.
         */
        private int biz_type;
        /**
         * The sign is part of the text, so parsing "-5.00" gives -5.0.
         */
        private String money;

        public String getCtime() {
            return ctime;
        }

        public String getAccountTypeDes() {
            return accountTypeDes;
        }

        public String getAccountTypeDesDetail() {
            return accountTypeDesDetail;
        }

        public int getBiz_type() {
            return biz_type;
        }

        public String getMoney() {
            return money;
        }
    }
}
