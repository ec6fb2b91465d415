// Stand-in for JDAddressSelector (com.github.chihane:JDAddressSelector:1.1.4, not served on Maven Central): only the members this app calls, written from its call sites.
package chihane.jdaddressselector;

import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Supplies each level of the address tree; an empty list ends the selection at the level above.
 */
public interface AddressProvider {

    List<Province> provideProvinces();

    List<City> provideCitiesWith(String provinceCode);

    List<County> provideCountiesWith(String cityCode);

    List<Street> provideStreetsWith(String countyCode);
}
