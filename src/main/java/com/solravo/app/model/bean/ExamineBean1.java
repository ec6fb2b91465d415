package com.solravo.app.model.bean;

public class ExamineBean1 {
    public String id;//唯一标识
    public int status;//状态(-1拒绝 1通过)
    public String remark;//拒绝理由
    /**
     * Type 1 means a supplier and 2 a service provider; other values have no stated meaning.
     */
    public int type;//类型1供货商 2服务商
}
