package backend;

import org.junit.rules.ExternalResource;

/**
 * JUnit 4 rule: starts a fresh backend stand-in (freshly seeded state) on a free 127.0.0.1 port before each test
 * and points the app's hosts at it through the system properties shop.backend.url (ApiClient.BASE_URL),
 * shop.service.url (RetrofitClient), shop.order.url (api.shop.example) and shop.page.url (shop-api.example);
 * after the test it stops the server and clears them.
 *
 * <pre>
 * &#64;Rule public BackendRule backend = new BackendRule();
 * ... backend.state().login("13800000001") ... backend.url() ...
 * </pre>
 */
public class BackendRule extends ExternalResource {
    public static final String[] URL_PROPERTIES = {"shop.backend.url", "shop.service.url", "shop.order.url", "shop.page.url"};

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(BackendState.fromSeed()).start();
        for (String property : URL_PROPERTIES) {
            System.setProperty(property, server.url());
        }
    }

    @Override
    protected void after() {
        for (String property : URL_PROPERTIES) {
            System.clearProperty(property);
        }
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
