/*
 * Serializable single-string holder; the setter stores any value, null included, without checks.
 */
package com.solravo.app.model.oilcard;

import java.io.Serializable;

/**
 * A scanned oil card that can be redeemed; code is the scanned code itself.
 */
public class OilCardInfo implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
