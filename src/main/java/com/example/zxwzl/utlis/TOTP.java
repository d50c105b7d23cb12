/*
 * Produces the 6-digit time-based code sent with SMS code requests, derived from HMAC-SHA1 over
 * the current 30-second step.
 */
package com.example.zxwzl.utlis;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 获取短信验证码时的校验码：RFC 6238 TOTP（HMAC-SHA1，30 秒一步，6 位），后台用同一密钥校验
 */
public class TOTP {

    public static final String SECRET = "zxwzl-sms-check";

    public static String generateMyTOTP() {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The counter is epoch milliseconds divided by 30000, packed as 8 big-endian bytes.
            // Every call within the same 30-second window gives the same code.
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000).array());
            // The low 4 bits of the last byte pick an offset from 0 to 15. Reading 4 bytes from
            // offset 15 ends at index 18, still inside the 20-byte SHA-1 output.
            int o = h[h.length - 1] & 0xf;
            // Masking with 0x7f clears the sign bit, so the value and its remainder stay
            // non-negative.
            int bin = (h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff;
            // Pads to six digits, so 4321 becomes "004321". Locale.US keeps the digits ASCII.
            return String.format(Locale.US, "%06d", bin % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
