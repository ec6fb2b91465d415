// Stand-in for JDAddressSelector (com.github.chihane:JDAddressSelector:1.1.4, not served on Maven Central): only the members this app calls, written from its call sites.
package chihane.jdaddressselector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * An address tree held in memory: by default a short list (two provinces, two cities each, two
 * counties each, no streets), or one read from JSON by {@link #fromJson(String)}.
 */
public class DefaultAddressProvider implements AddressProvider {

    private final List<Node> provinces;

    /**
     * The stub's default tree is only two provinces, each with two cities of two counties and no
     * streets, so picking any county ends the dialog with a null street. The library's own default
     * provider reads its regions from a database shipped with the library.
     */
    public DefaultAddressProvider() {
        this(Collections.unmodifiableList(Arrays.asList(
                node("410000", "河南省",
                        node("410100", "郑州市", node("410102", "中原区"), node("410103", "二七区")),
                        node("410300", "洛阳市", node("410302", "老城区"), node("410303", "西工区"))),
                node("440000", "广东省",
                        node("440100", "广州市", node("440103", "荔湾区"), node("440104", "越秀区")),
                        node("440300", "深圳市", node("440303", "罗湖区"), node("440304", "福田区"))))));
    }

    private DefaultAddressProvider(List<Node> provinces) {
        this.provinces = provinces;
    }

    /**
     * Reads a JSON array of nodes {"code", "name", "children": [...]} ("id" or "value" may stand
     * for "code", "title" or "label" for "name", and any array member for "children"); a top-level
     * object is read through its first array member. Returns null when the text can't be read.
     */
    public static DefaultAddressProvider fromJson(String json) {
        try {
            Object root = new JSONTokener(json).nextValue();
            JSONArray array = root instanceof JSONArray ? (JSONArray) root
                    : root instanceof JSONObject ? firstArray((JSONObject) root) : null;
            if (array == null || array.length() == 0) {
                return null;
            }
            return new DefaultAddressProvider(readNodes(array));
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }

    @Override
    public List<Province> provideProvinces() {
        List<Province> list = new ArrayList<>();
        for (Node n : provinces) {
            list.add(new Province(n.code, n.name));
        }
        return list;
    }

    @Override
    public List<City> provideCitiesWith(String provinceCode) {
        List<City> list = new ArrayList<>();
        for (Node n : childrenOf(provinces, provinceCode)) {
            list.add(new City(n.code, n.name));
        }
        return list;
    }

    @Override
    public List<County> provideCountiesWith(String cityCode) {
        List<County> list = new ArrayList<>();
        for (Node n : childrenOf(level(provinces, 1), cityCode)) {
            list.add(new County(n.code, n.name));
        }
        return list;
    }

    @Override
    public List<Street> provideStreetsWith(String countyCode) {
        List<Street> list = new ArrayList<>();
        for (Node n : childrenOf(level(provinces, 2), countyCode)) {
            list.add(new Street(n.code, n.name));
        }
        return list;
    }

    private static List<Node> level(List<Node> top, int depth) {
        List<Node> nodes = top;
        for (int i = 0; i < depth; i++) {
            List<Node> next = new ArrayList<>();
            for (Node n : nodes) {
                next.addAll(n.children);
            }
            nodes = next;
        }
        return nodes;
    }

    private static List<Node> childrenOf(List<Node> nodes, String code) {
        for (Node n : nodes) {
            if (n.code.equals(code)) {
                return n.children;
            }
        }
        return Collections.emptyList();
    }

    private static List<Node> readNodes(JSONArray array) throws JSONException {
        List<Node> nodes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String code = o.optString("code", o.optString("id", o.optString("value")));
            String name = o.optString("name", o.optString("title", o.optString("label")));
            JSONArray children = o.optJSONArray("children");
            if (children == null) {
                children = firstArray(o);
            }
            nodes.add(new Node(code, name, children == null ? new ArrayList<>() : readNodes(children)));
        }
        return nodes;
    }

    private static JSONArray firstArray(JSONObject o) {
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            JSONArray a = o.optJSONArray(keys.next());
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    private static Node node(String code, String name, Node... children) {
        List<Node> list = new ArrayList<>();
        Collections.addAll(list, children);
        return new Node(code, name, list);
    }

    private static final class Node {
        final String code;
        final String name;
        final List<Node> children;

        Node(String code, String name, List<Node> children) {
            this.code = code;
            this.name = name;
            this.children = children;
        }
    }
}
