/*
 * Holds one member record as a Serializable mutable bean whose getters and setters only read or
 * assign fields, with no checks. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and adding or retyping a field makes older serialized forms fail to deserialize. Id
 * fields mix long and int types. Dates and times are Strings, age is a String, and sex, role, type
 * and flag are int codes whose meanings the class does not define.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

/** 邀请人信息 **/
public class InvitePeopleInfoBean implements Serializable {

    /**
     * id : 业务目标ID
     * parent_id : 上级会员ID
     * parent_invitation_code : 上级会员邀请码
     * company_id : 归属公司ID
     * mobile : 手机号
     * open_id : 微信唯一标识
     * nickname : 微信用户名
     * headimgurl : 微信头像链接
     * sex : 性别
     * birthday : 生日
     * age : 年龄
     * weixin_num : 微信号
     * invitation_code : 邀请码
     * invitation_date : 绑定邀请日期
     * last_login_date : 最后登录日期
     * role_id : 角色ID
     * vip_start_time : vip开始时间
     * vip_amount : vip会员付款金额
     * commission_type : 达到佣金扣款类型
     * commission_order_id : 达到佣金订单ID
     * channel_type : 达到渠道转化扣款类型
     * channel_order_id : 达到渠道转化扣款订单ID
     * remarks : 备注
     * flag : 扩展值
     * mtime : 修改时间
     * ctime : 创建时间
     */

    private String age;
    private String birthday;
    /**
     * channel_order_id and commission_order_id are long fields, but their setters accept int.
     * Values set through those setters are therefore limited to the int range, while the getters
     * return long.
     */
    private long channel_order_id;
    private int channel_type;
    private long commission_order_id;
    private int commission_type;
    private int company_id;
    private String ctime;
    private int flag;
    private String headimgurl;
    private long id;
    private String invitation_code;
    private String invitation_date;
    /**
     * is_deleted and ivcode are absent from the field list above. ivcode is a String alongside
     * invitation_code and parent_invitation_code, and the class does not keep these codes
     * consistent with one another.
     */
    private int is_deleted;
    private String ivcode;
    private String last_login_date;
    private String mobile;
    private String mtime;
    private String nickname;
    private String open_id;
    /**
     * An unset parent_id reads 0 rather than null, so 0 and a missing value look the same.
     */
    private long parent_id;
    private String parent_invitation_code;
    private String remarks;
    private int role_id;
    private int sex;
    /**
     * vip_amount is an int, so an amount with a fractional part cannot be held here. The unit it
     * is counted in is not fixed by this class.
     */
    private int vip_amount;
    private String vip_start_time;
    private String weixin_num;

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getChannel_order_id() {
        return channel_order_id;
    }

    public int getChannel_type() {
        return channel_type;
    }

    public long getCommission_order_id() {
        return commission_order_id;
    }

    public int getCommission_type() {
        return commission_type;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public int getFlag() {
        return flag;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public long getId() {
        return id;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public String getInvitation_date() {
        return invitation_date;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getIvcode() {
        return ivcode;
    }

    public String getLast_login_date() {
        return last_login_date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpen_id() {
        return open_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public String getParent_invitation_code() {
        return parent_invitation_code;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRole_id() {
        return role_id;
    }

    public int getSex() {
        return sex;
    }

    public int getVip_amount() {
        return vip_amount;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public String getWeixin_num() {
        return weixin_num;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Java widens the int argument to long on assignment, so setChannel_order_id(42) stores 42L,
     * and the getter returns that long.
     */
    public void setChannel_order_id(int channel_order_id) {
        this.channel_order_id = channel_order_id;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    /**
     * Widens the same way as the channel setter. An id above 2,147,483,647 cannot be passed in
     * through this method.
     */
    public void setCommission_order_id(int commission_order_id) {
        this.commission_order_id = commission_order_id;
    }

    public void setCommission_type(int commission_type) {
        this.commission_type = commission_type;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public void setInvitation_date(String invitation_date) {
        this.invitation_date = invitation_date;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIvcode(String ivcode) {
        this.ivcode = ivcode;
    }

    public void setLast_login_date(String last_login_date) {
        this.last_login_date = last_login_date;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_invitation_code(String parent_invitation_code) {
        this.parent_invitation_code = parent_invitation_code;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setVip_amount(int vip_amount) {
        this.vip_amount = vip_amount;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }
}
