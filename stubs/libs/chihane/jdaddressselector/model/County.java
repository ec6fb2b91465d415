// Stand-in for JDAddressSelector (com.github.chihane:JDAddressSelector:1.1.4, not served on Maven Central): only the members this app calls, written from its call sites.
package chihane.jdaddressselector.model;

public class County {

    private final String code;
    private final String name;

    public County(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
