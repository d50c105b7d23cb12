/*
 * Stand-in for the file-service signer (wang.jiuqianjiu.file), which no registry serves: the key
 * sent with each upload is the current time in milliseconds, a dot, and the hex HMAC-SHA256 of that
 * time under the shared secret SECRET, so the file
 * service can check who signed it and when.
 */
package wang.jiuqianjiu.file;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FileSigner {

    public static final String SECRET = "zxwzl";

    public static String getAuthKey() {
        String time = String.valueOf(System.currentTimeMillis());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] secret = SECRET.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            StringBuilder key = new StringBuilder(time).append('.');
            for (byte b : mac.doFinal(time.getBytes(StandardCharsets.UTF_8))) {
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
