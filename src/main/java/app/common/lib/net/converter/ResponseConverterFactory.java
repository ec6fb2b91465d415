/*
 * Returns Retrofit's Gson converter built on a default Gson instance.
 */
package app.common.lib.net.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter for the backend's JSON replies.
 */
public class ResponseConverterFactory {
    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
