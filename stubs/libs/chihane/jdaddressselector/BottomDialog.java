// Stand-in for JDAddressSelector (com.github.chihane:JDAddressSelector:1.1.4, not served on Maven Central): only the members this app calls, written from its call sites.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * A bottom dialog that lists provinces, then the chosen province's cities, counties and streets.
 * When a level has no entries the selection ends there and the listener gets the levels chosen so
 * far (street null when the county has no streets). Every show() starts again at the provinces.
 */
public class BottomDialog extends Dialog {

    private final TextView pathView;
    private final ListView listView;
    private AddressProvider provider = new DefaultAddressProvider();
    private OnAddressSelectedListener listener;

    private Province province;
    private City city;
    private County county;

    public BottomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        pathView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        pathView.setPadding(padding, padding, padding, padding);
        pathView.setTextColor(Color.BLACK);
        // Tapping the path line is the only way back in this stub, and it restarts the choice at
        // the provinces rather than stepping back one level.
        pathView.setOnClickListener(v -> showProvinces());
        listView = new ListView(context);
        root.addView(pathView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the address tree from JSON (format: {@link DefaultAddressProvider#fromJson(String)});
     * text that can't be read leaves the current entries.
     */
    public void setAddressJson(String json) {
        DefaultAddressProvider fromJson = DefaultAddressProvider.fromJson(json);
        if (fromJson != null) {
            provider = fromJson;
        }
    }

    @Override
    public void show() {
        showProvinces();
        super.show();
    }

    private void showProvinces() {
        province = null;
        city = null;
        county = null;
        final List<Province> provinces = provider.provideProvinces();
        showLevel(provinces, position -> {
            province = provinces.get(position);
            final List<City> cities = provider.provideCitiesWith(province.getCode());
            if (cities.isEmpty()) {
                deliver(null);
                return;
            }
            showLevel(cities, p2 -> {
                city = cities.get(p2);
                final List<County> counties = provider.provideCountiesWith(city.getCode());
                if (counties.isEmpty()) {
                    deliver(null);
                    return;
                }
                showLevel(counties, p3 -> {
                    county = counties.get(p3);
                    final List<Street> streets = provider.provideStreetsWith(county.getCode());
                    if (streets.isEmpty()) {
                        deliver(null);
                        return;
                    }
                    showLevel(streets, p4 -> deliver(streets.get(p4)));
                });
            });
        });
    }

    private interface OnPick {
        void onPick(int position);
    }

    private void showLevel(List<?> entries, final OnPick onPick) {
        List<String> names = new ArrayList<>();
        for (Object entry : entries) {
            names.add(nameOf(entry));
        }
        StringBuilder path = new StringBuilder();
        for (Object chosen : new Object[]{province, city, county}) {
            if (chosen != null) {
                path.append(nameOf(chosen)).append(' ');
            }
        }
        path.append("请选择");
        pathView.setText(path);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> onPick.onPick(position));
    }

    private static String nameOf(Object entry) {
        if (entry instanceof Province) {
            return ((Province) entry).getName();
        } else if (entry instanceof City) {
            return ((City) entry).getName();
        } else if (entry instanceof County) {
            return ((County) entry).getName();
        }
        return ((Street) entry).getName();
    }

    private void deliver(Street street) {
        Province p = province;
        City c = city;
        County co = county;
        // The dialog is not dismissed here. It resets to the provinces before the listener runs,
        // so the listener must dismiss it if it should close. The chosen levels are copied first
        // because showProvinces clears the fields.
        showProvinces();
        if (listener != null) {
            listener.onAddressSelected(p, c, co, street);
        }
    }
}
