package backend;

import com.solravo.app.utils.encrypt.StoreJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's native library libym (a device-level piece that is not here): StoreJni.rPuK() hands out
 * the public key of the key pair that the running backend stand-in made, so that the stand-in can decrypt what the
 * app encrypts. Shadowing StoreJni also makes its System.loadLibrary("ym") a no-op. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
@Implements(StoreJni.class)
public class ShadowStoreJni {
    public static final String KEY_PROPERTY = "libym.public.key";

    @Implementation
    public static String rPuK() {
        // Gives null while the property is unset.
        return System.getProperty(KEY_PROPERTY);
    }
}
