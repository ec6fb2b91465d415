/*
 * Holds web page addresses, most of them joined to one base: the shop.h5.url property, or a
 * default, followed by "app/". PRODUCT_PATH and VIP_PRODUCT_PATH are bare paths and are not joined
 * to that base.
 */
package app.api;

public class AppUrls {

    private static final String APP_BASE_URL = System.getProperty("shop.h5.url", "https://m.shop.example/") + "app/";

    public static final String PRODUCT_PATH = "/app/product/index.html?";
    public static final String VIP_PRODUCT_PATH = "/app/vipproduct/index.html?";
    public static final String PRODUCT_URL = APP_BASE_URL + "product/index.html?";
    public static final String VIP_PRODUCT_URL = APP_BASE_URL + "vipproduct/index.html?";
    public static final String VIDEO_URL = APP_BASE_URL + "video/index.html";
    public static final String FAQS_URL = APP_BASE_URL + "faqs/index.html";
    public static final String INVITATION_URL = APP_BASE_URL + "invitation/index.html?code=";
    public static final String CUSTOMER_URL = APP_BASE_URL + "customer/page.html";
    public static final String RIGHTS_URL = APP_BASE_URL + "rights/?role=";
    public static final String ABOUT_URL = APP_BASE_URL + "about/page.html";
    public static final String VIP_RIGHTS_URL = APP_BASE_URL + "viprights/index.html";
    /**
     * timestamp runs once during class initialisation, so the query stays fixed for the whole
     * process and only changes between runs.
     */
    public static final String AGREEMENT_URL = APP_BASE_URL + "agreement/page.html?" + timestamp();
    public static final String PRIVACY_URL = APP_BASE_URL + "privacy/page.html?" + timestamp();

    private static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
