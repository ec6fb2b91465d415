/*
 * Holds one user's profile, account and referral data as plain fields, each with a getter and a
 * setter, and has no logic of its own beyond a text dump in toString. Every field starts at its
 * Java default (0, false or null) until a setter fills it. Nothing here checks values, so any
 * range or format rule must be applied by the code that fills or reads the object. Implementing
 * Serializable lets whole instances go through Java object serialization.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field therefore changes that id, and previously serialized instances can
 * no longer be read back.
 */
public class UserInfo implements Serializable {

    /**
     * A primitive long, so an unset id reads as 0 rather than null. This field alone cannot tell a
     * user that was never loaded from a real id of 0.
     */
    private long id;  //用户id
    /**
     * All time values in this class are kept as String. No date parsing or format check happens
     * here, and any text, including null, is accepted as it is.
     */
    private String ctime; //创建时间
    private String mtime; //最后修改时间
    private String last_login_date; //最后登录时间
    private String nickname; //昵称
    private String headimgurl; //头像

    private int sex; //性别
    private String mobile; //电话号码
    private String age;   //年龄
    private String remarks; //备注
    private int is_deleted; //是否删除
    /**
     * Stored as a String while id is a long, so matching a parent to another user's id needs a
     * conversion by the caller.
     */
    private String parent_id; //父级用户id
    /**
     * This is the one camelCase field, but its accessors are getInvitation_code and
     * setInvitation_code. The JavaBeans property name is therefore invitation_code, while anything
     * that maps by field name sees invitationCode.
     */
    private String invitationCode; //用户的邀请码
    private int role_id;

    private String parent_invitation_code; //父级用户的邀请码
    private String vip_start_time; //vip开始时间
    private String invitation_date; //邀请时间
    /**
     * Held as an int, so it cannot carry a fractional amount; it reads 0 until set.
     */
    private int vip_amount; //vip金额
    private int channel_type;
    private long channel_order_id;
    private long commission_order_id;
    private int commission_type; //类型
    private String weixin_num; //微信账号
    private String open_id;  //open_id 标识用户的微信号
    private int flag;
    private String token;
    /**
     * This String is kept apart from the long id, and nothing in this class ties the two together
     * or keeps them in step.
     */
    private String user_id;

    private String pid;
    private String p3;
    private String relation_id;
    private String special_id;
    private String account_name;
    private int company_id;
    private String birthday;
    private String name;
    private String isOil;

    private int region_agent; //地域经理
    private int level_id;
    private String level_name;

    /**
     * Read through isWithdraw_pass, the boolean getter form, so the bean property is named
     * withdraw_pass; it is false until set.
     */
    private boolean withdraw_pass;
    private int nnew_role_id;
    private int course_status; //课程阅读状态
    private String three_role_id;
    private int angel_type;


    public String getAccount_name() {
        return account_name;
    }

    public String getAge() {
        return age;
    }

    public int getAngel_type() {
        return angel_type;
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

    public int getCourse_status() {
        return course_status;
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
        return invitationCode;
    }

    public String getInvitation_date() {
        return invitation_date;
    }

    public String getIsOil() {
        return isOil;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getLast_login_date() {
        return last_login_date;
    }

    public int getLevel_id() {
        return level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNnew_role_id() {
        return nnew_role_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getP3() {
        return p3;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getParent_invitation_code() {
        return parent_invitation_code;
    }

    public String getPid() {
        return pid;
    }

    public int getRegion_agent() {
        return region_agent;
    }

    public String getRelation_id() {
        return relation_id;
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

    public String getSpecial_id() {
        return special_id;
    }

    public String getThree_role_id() {
        return three_role_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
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

    public boolean isWithdraw_pass() {
        return withdraw_pass;
    }

    /**
     * Like every setter in this class, this stores the argument as given, with no null check,
     * trimming or range check; a null String stays null.
     */
    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAngel_type(int angel_type) {
        this.angel_type = angel_type;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannel_order_id(long channel_order_id) {
        this.channel_order_id = channel_order_id;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public void setCommission_order_id(long commission_order_id) {
        this.commission_order_id = commission_order_id;
    }

    public void setCommission_type(int commission_type) {
        this.commission_type = commission_type;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCourse_status(int course_status) {
        this.course_status = course_status;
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

    /**
     * Renaming this setter or getInvitation_code changes the property name that accessor-based
     * mappers see, even though the field keeps its own name.
     */
    public void setInvitation_code(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitation_date(String invitation_date) {
        this.invitation_date = invitation_date;
    }

    public void setIsOil(String isOil) {
        this.isOil = isOil;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLast_login_date(String last_login_date) {
        this.last_login_date = last_login_date;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNnew_role_id(int nnew_role_id) {
        this.nnew_role_id = nnew_role_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_invitation_code(String parent_invitation_code) {
        this.parent_invitation_code = parent_invitation_code;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRegion_agent(int region_agent) {
        this.region_agent = region_agent;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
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

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public void setThree_role_id(String three_role_id) {
        this.three_role_id = three_role_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public void setWithdraw_pass(boolean withdraw_pass) {
        this.withdraw_pass = withdraw_pass;
    }

    @Override
    public String toString() {
        // Builds a single line by string concatenation. String fields are wrapped in single
        // quotes, and a null one prints as 'null'; numbers and booleans print bare. isOil and
        // three_role_id are not part of the output. For example, an instance with only id set to 7
        // begins UserInfo{id=7, ctime='null', mtime='null'.
        return "UserInfo{" +
                "id=" + id +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", last_login_date='" + last_login_date + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", sex=" + sex +
                ", mobile='" + mobile + '\'' +
                ", age='" + age + '\'' +
                ", remarks='" + remarks + '\'' +
                ", is_deleted=" + is_deleted +
                ", parent_id='" + parent_id + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", role_id=" + role_id +
                ", parent_invitation_code='" + parent_invitation_code + '\'' +
                ", vip_start_time='" + vip_start_time + '\'' +
                ", invitation_date='" + invitation_date + '\'' +
                ", vip_amount=" + vip_amount +
                ", channel_type=" + channel_type +
                ", channel_order_id=" + channel_order_id +
                ", commission_order_id=" + commission_order_id +
                ", commission_type=" + commission_type +
                ", weixin_num='" + weixin_num + '\'' +
                ", open_id='" + open_id + '\'' +
                ", flag=" + flag +
                ", token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                ", pid='" + pid + '\'' +
                ", p3='" + p3 + '\'' +
                ", relation_id='" + relation_id + '\'' +
                ", special_id='" + special_id + '\'' +
                ", account_name='" + account_name + '\'' +
                ", company_id=" + company_id +
                ", birthday='" + birthday + '\'' +
                ", region_agent=" + region_agent +
                ", name='" + name + '\'' +
                ", level_id=" + level_id +
                ", level_name='" + level_name + '\'' +
                ", withdraw_pass=" + withdraw_pass + '\'' +
                ", nnew_role_id=" + nnew_role_id +
                ", course_status=" + course_status + '\'' +
                ", angel_type=" + angel_type + '\'' +
                '}';
    }
}
