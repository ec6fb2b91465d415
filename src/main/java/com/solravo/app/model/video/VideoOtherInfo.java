/*
 * Carries the extra data shown with a video: a comment count and a product count as strings, a
 * like flag, a list of ProductBean items and a list of strings. The outer object and the nested
 * ProductBean each write their fields to a Parcel in a fixed order and read them back in the same
 * order through their own CREATOR. The outer object parcels its product list element by element,
 * which depends on ProductBean being Parcelable and having its own CREATOR.
 */
package com.solravo.app.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 视频其他信息
 */


public class VideoOtherInfo implements Parcelable {

    private String comment_num;
    private String product_num;
    /**
     * Int flag kept apart from the two counts, which travel as strings.
     */
    private int is_like;

    /**
     * Written with writeList and read back into a new ArrayList, so after unparcelling this field
     * holds a list object rather than whatever reference the sender had.
     */
    private List<ProductBean> product;

    /**
     * Written with writeStringList and rebuilt with createStringArrayList, which makes a new list
     * on the receiving side.
     */
    private List<String> orderList;

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<String> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<String> orderList) {
        this.orderList = orderList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is comment_num, product_num, is_like, product, orderList, and the Parcel
        // constructor must read the fields in exactly that sequence.
        dest.writeString(this.comment_num);
        dest.writeString(this.product_num);
        dest.writeInt(this.is_like);
        dest.writeList(this.product);
        dest.writeStringList(this.orderList);
    }

    public VideoOtherInfo() {
    }

    /**
     * Mirrors writeToParcel: two strings, one int, the product list, then the string list.
     */
    public VideoOtherInfo(Parcel in) {
        this.comment_num = in.readString();
        this.product_num = in.readString();
        this.is_like = in.readInt();
        // The list is created before readList because readList only adds into the list it is given
        // and never assigns one.
        this.product = new ArrayList<ProductBean>();
        // ProductBean's class loader is passed so each element written by writeList can be rebuilt
        // through ProductBean.CREATOR.
        in.readList(this.product, ProductBean.class.getClassLoader());
        this.orderList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<VideoOtherInfo> CREATOR = new Parcelable.Creator<VideoOtherInfo>() {
        @Override
        public VideoOtherInfo createFromParcel(Parcel source) {
            return new VideoOtherInfo(source);
        }

        @Override
        public VideoOtherInfo[] newArray(int size) {
            return new VideoOtherInfo[size];
        }
    };

    /**
     * One product linked to the video, with its prices and money amounts held as strings and
     * source and yo_money held as ints. Its Parcel order differs from the order the fields are
     * declared in, so writeToParcel and the Parcel constructor are the only reference for the wire
     * layout.
     */
    public static class ProductBean implements Parcelable {
        private String id;
        private String image;
        private String title;
        private String discountPrice;
        private String zkFinalPrice;
        private int source;
        private String type;
        private String typeName;
        private String get_money;
        private String upgrade_money;
        private String share_money;
        private String couponPrice;
        private String buyAwardPrice;



        public ProductBean() {
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getBuyAwardPrice() {
            return buyAwardPrice;
        }

        public void setBuyAwardPrice(String buyAwardPrice) {
            this.buyAwardPrice = buyAwardPrice;
        }

        /**
         * Declared among the methods, but still parcelled: it is the first of the two ints written
         * after all twelve strings.
         */
        private int yo_money;

        public int getYo_money() {
            return yo_money;
        }

        public void setYo_money(int yo_money) {
            this.yo_money = yo_money;
        }
        public String getGet_money() {
            return get_money;
        }

        public void setGet_money(String get_money) {
            this.get_money = get_money;
        }

        public String getShare_money() {
            return share_money;
        }

        public void setShare_money(String share_money) {
            this.share_money = share_money;
        }

        public String getUpgrade_money() {
            return upgrade_money;
        }

        public void setUpgrade_money(String upgrade_money) {
            this.upgrade_money = upgrade_money;
        }


        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public void setZkFinalPrice(String zkFinalPrice) {
            this.zkFinalPrice = zkFinalPrice;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All twelve strings go first, in the order title, image, discountPrice, zkFinalPrice,
            // typeName, type, id, couponPrice, buyAwardPrice, get_money, share_money,
            // upgrade_money. This is not the declaration order.
            dest.writeString(this.title);
            dest.writeString(this.image);
            dest.writeString(this.discountPrice);
            dest.writeString(this.zkFinalPrice);
            dest.writeString(this.typeName);
            dest.writeString(this.type);
            dest.writeString(this.id);
            dest.writeString(this.couponPrice);
            dest.writeString(this.buyAwardPrice);
            dest.writeString(this.get_money);
            dest.writeString(this.share_money);
            dest.writeString(this.upgrade_money);
            // The two ints follow the strings, yo_money first and then source.
            dest.writeInt(this.yo_money);
            dest.writeInt(this.source);
        }

        /**
         * Reads the twelve strings and the two ints in the same order writeToParcel wrote them.
         * Swapping any two reads would put one field's value into another field without raising an
         * error.
         */
        public ProductBean(Parcel in) {
            this.title = in.readString();
            this.image = in.readString();
            this.discountPrice = in.readString();
            this.zkFinalPrice = in.readString();
            this.typeName = in.readString();
            this.type = in.readString();
            this.id = in.readString();
            this.couponPrice = in.readString();
            this.buyAwardPrice = in.readString();
            this.get_money = in.readString();
            this.share_money = in.readString();
            this.upgrade_money = in.readString();
            this.yo_money = in.readInt();
            this.source = in.readInt();
        }

        /**
         * readList in the outer Parcel constructor relies on this field to rebuild each element of
         * the product list.
         */
        public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel source) {
                return new ProductBean(source);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };
    }
}
