package cyou.mrd.sdk.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @desc
 *         <p>
 *         计费请求签名
 */
public class SignUtil {

    /**
     * @return the lowercase hex MD5 of the string's UTF-8 bytes
     */
    public static String createSign(String str) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

}
