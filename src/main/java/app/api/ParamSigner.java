/*
 * Turns a map of request parameters into a single encrypted string that can be sent as one field.
 */
package app.api;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.TreeMap;

import app.util2.crypto.Encryptor;

/**
 * Packs request parameters into one encoded field (star_order_pay's encoded_info): the parameters
 * as a JSON object with keys in sorted order, RSA-encrypted by Encryptor with the public key the
 * app carries. The pay password inside is therefore never sent in clear.
 */
public class ParamSigner {

    public static String sign(Map<String, String> params) {
        // TreeMap orders keys by their natural String order, so {b=2, a=1} is serialized as
        // {"a":"1","b":"2"} before encryption.
        return Encryptor.encrypt(JSON.toJSONString(new TreeMap<>(params)));
    }
}
