/*
 * Describes one gift category by id and name, together with a mutable selection flag. The only
 * constructor sets just those three values, so ctime, mtime, company_id, gift_type, sorts and
 * state stay null or 0 until their setters are called.
 */
package com.solravo.app.model.gift;

public class GiftType {


    private String ctime;
    private String gift_name;
    private String mtime;
    /**
     * Nothing in this class keeps only one GiftType selected; a caller that wants a single choice
     * must clear the flag on the others.
     */
    private boolean isSelected;
    private long id;
    private int company_id;
    private int gift_type;
    private int sorts;
    private int state;

    /**
     * There is no no-argument constructor, so every instance must be given an id, a name and an
     * initial selection state.
     */
    public GiftType(long id, String gift_name, boolean isSelected) {
        this.id = id;
        this.gift_name = gift_name;
        this.isSelected = isSelected;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCtime() {
        return ctime;
    }


    public String getGift_name() {
        return gift_name;
    }

    public int getGift_type() {
        return gift_type;
    }

    public long getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public int getSorts() {
        return sorts;
    }

    public int getState() {
        return state;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }


    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    /**
     * The parameter is named selected but writes the isSelected field, which isSelected() reads.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSorts(int sorts) {
        this.sorts = sorts;
    }

    public void setState(int state) {
        this.state = state;
    }
}
