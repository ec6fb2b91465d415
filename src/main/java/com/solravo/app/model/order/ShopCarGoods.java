/*
 * Holds one shopping-cart line (product id, image, name, sale price, quantity, notes, deleted flag
 * and whether the line is selected) so it can be passed between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, which CREATOR
 * calls, reads them back in that same order. Any field added or moved has to change in both places
 * at once.
 */
package com.solravo.app.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCarGoods implements Parcelable {
    private String product_id;
    private String product_img;
    private String product_name;
    private String sale_price;

    private int num;

    private String notes;
    private int is_deleted;

    /**
     * Sent as one byte, 1 for true and 0 for false, and restored as true for any non-zero byte.
     */
    private boolean select; //是否选中

    public ShopCarGoods() {
    }

    /**
     * Fills only id, quantity and notes. Image, name and price stay null, is_deleted stays 0 and
     * select stays false until the setters are called.
     */
    public ShopCarGoods(String product_id, int num, String notes) {
        this.product_id = product_id;
        this.num = num;
        this.notes = notes;
    }

    /**
     * The read order is id, img, name, price, num, is_deleted, select, notes. Notes comes last
     * even though it is declared before is_deleted, because that is where writeToParcel puts it.
     */
    public ShopCarGoods(Parcel in) {
        product_id = in.readString();
        product_img = in.readString();
        product_name = in.readString();
        sale_price = in.readString();
        num = in.readInt();
        is_deleted = in.readInt();
        select = in.readByte() != 0;
        notes = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<ShopCarGoods> CREATOR = new Creator<ShopCarGoods>() {
        @Override
        public ShopCarGoods createFromParcel(Parcel in) {
            return new ShopCarGoods(in);
        }

        @Override
        public ShopCarGoods[] newArray(int size) {
            return new ShopCarGoods[size];
        }
    };

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(product_img);
        dest.writeString(product_name);
        dest.writeString(sale_price);
        dest.writeInt(num);
        dest.writeInt(is_deleted);
        dest.writeByte((byte) (select ? 1 : 0));
        // Notes is written last, matching the final read in the Parcel constructor.
        dest.writeString(notes);
    }
}
