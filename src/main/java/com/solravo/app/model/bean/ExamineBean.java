package com.solravo.app.model.bean;

public class ExamineBean {

    /**
     * Same three fields as ExamineBean1, without the type.
     */
    public String id;//唯一标识
    public int status;//状态(-1拒绝 1通过)
    public String remark;//拒绝理由
}
