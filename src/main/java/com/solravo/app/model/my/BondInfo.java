/*
 * One bond record with remark, amount and time, all strings; Serializable.
 */
package com.solravo.app.model.my;

import java.io.Serializable;

public class BondInfo implements Serializable {

        public String remark;
        public String money;
        public String ctime;
}
