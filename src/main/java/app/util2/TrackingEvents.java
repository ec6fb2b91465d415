/*
 * Holds event-name string constants: share and purchase clicks on three product-detail page types,
 * a collect click on one of them, and two more gift events. Each value is a fixed literal, not
 * derived from the field name.
 */
package app.util2;

public class TrackingEvents {
    public static final String taobaoShareClickEvent = "taobaoProductDetailPageShareClick";
    public static final String taobaoPurchaseClickEvent = "taobaoProductDetailPagePurchaseClick";
    public static final String taobaoCollectClickEvent = "taobaoProductDetailPageCollectClick";

    public static final String giftShareClickEvent = "giftProductDetailPageShareClick";
    public static final String giftPurchaseClickEvent = "giftProductDetailPagePurchaseClick";

    public static final String hotShareClickEvent = "hotProductDetailPageShareClick";
    public static final String hotPurchaseClickEvent = "hotProductDetailPagePurchaseClick";

    public static final String giftToPelnotixEvent = "GifttoPelnotix";
    public static final String giftTaobaoDetailPageEvent = "GifttaobaoProductDetailPage";
}
