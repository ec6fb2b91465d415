package backend;

import org.junit.rules.ExternalResource;

/**
 * JUnit 4 rule: starts a fresh backend stand-in (freshly seeded state) on 127.0.0.1 before each test and stops it
 * after. The app's hosts read the system properties shop.backend.url (ApiClient.BASE_URL), shop.service.url
 * (RetrofitClient), shop.order.url (api.shop.example), shop.page.url (shop-api.example), shop.upload.url (the
 * Qiniu upload host, QiniuRoutes), shop.h5.url (AppUrls' H5 pages) and shop.site.url (WebViewActivity's pages). The
 * build sets them,
 * and backend.port, before the app starts (pom: surefire), because the app reads them once; without them the rule
 * picks a free port and sets them itself.
 *
 * <pre>
 * &#64;Rule public BackendRule backend = new BackendRule();
 * ... backend.state().login("13800000001") ... backend.url() ...
 * </pre>
 */
public class BackendRule extends ExternalResource {
    public static final String[] URL_PROPERTIES = {"shop.backend.url", "shop.service.url", "shop.order.url", "shop.page.url",
            "shop.upload.url", "shop.h5.url", "shop.site.url"};

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(BackendState.fromSeed()).start(Integer.getInteger("backend.port", 0));
        System.setProperty(ShadowStoreJni.KEY_PROPERTY, server.state().publicKey());
        if (System.getProperty("backend.port") == null) {
            System.setProperty("backend.port", String.valueOf(server.port()));
            for (String property : URL_PROPERTIES) {
                System.setProperty(property, server.url());
            }
        }
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** http://127.0.0.1:&lt;port&gt;/ */
    public String url() {
        return server.url();
    }

    public BackendServer server() {
        return server;
    }

    /** The running stand-in's state: seeding hooks (addUser, login, smsCode, addGoods, clearGoods, ...). */
    public BackendState state() {
        return server.state();
    }
}
