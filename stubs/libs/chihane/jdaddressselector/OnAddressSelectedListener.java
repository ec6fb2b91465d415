// Stand-in for JDAddressSelector (com.github.chihane:JDAddressSelector:1.1.4, not served on Maven Central): only the members this app calls, written from its call sites.
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {
    /** street is null when the chosen county has no streets. */
    void onAddressSelected(Province province, City city, County county, Street street);
}
