package app.util2.crypto;

import android.util.Base64;

import com.solravo.app.utils.encrypt.StoreJni;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of request fields (pay passwords, transfer and withdraw payloads) with the public
 * key that StoreJni.rPuK() hands out: Base64 of the X.509-encoded key, PEM header lines and
 * whitespace ignored. The UTF-8 text is encrypted with RSA/ECB/PKCS1Padding in blocks of (key bytes
 * - 11), the cipher blocks are joined and the result is Base64 without line breaks. A failure gives
 * "", which the callers treat as "do not send".
 */
public class Encryptor {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String plainText) {
        try {
            PublicKey key = loadPublicKey(StoreJni.rPuK());
            int blockSize = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = plainText.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static PublicKey loadPublicKey(String keyText) throws Exception {
        String base64 = keyText.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] encoded = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
