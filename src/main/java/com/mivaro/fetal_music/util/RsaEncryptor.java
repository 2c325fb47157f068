/*
 * Encrypts strings with a fixed RSA public key and returns the result as Base64 text. The static
 * initializer parses the X.509-encoded key once, when the class loads; if that fails the key stays
 * null and every encrypt call returns null instead of throwing. Cipher errors are printed and also
 * become null.
 */
package com.mivaro.fetal_music.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import thirdparty.codec.binary.base64.Base64;

public class RsaEncryptor {

    private static PublicKey publicKey = null;
    static {
        String base64key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSh6+KnrtF37KHrGbWnfr9qlOsdtxER3CezagsRHbdBD9CLo3aCbRQMjG9f11Dyp0USB7eX0tc/naBvX4qXuKjeu8oPwnqyARRmUkiBHLwCRolSYJgzmSM6wpvd5R95uA/SfPTQgWulHV6b0c5AAT6Ei8klHGtUHOXgXsnLihGWwIDAQAB";
        try {
            publicKey = parsePublicKey(base64key);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the data cannot be encrypted (no key, or data too long for it).
     */
    public static String encrypt(String data) {
        // getBytes uses the platform default charset, so non-ASCII input gives different bytes on
        // platforms with different defaults.
        byte[] encryptData = data.getBytes();
        byte[] resultBytes = null;
        try {
            resultBytes = encryptBytes(publicKey, encryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = resultBytes == null ? null : new String(Base64.encode(resultBytes));
        return result;
    }

    private static byte[] encryptBytes(PublicKey publicKey, byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (publicKey != null) {
            // With NoPadding the input is encrypted as a raw number, the same input always gives
            // the same output, and the output length equals the key's modulus length in bytes.
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        }
        return null;
    }

    /**
     * Decodes the Base64 text to DER bytes, wraps them as an X.509 SubjectPublicKeyInfo spec, and
     * lets the RSA KeyFactory build the key from it.
     */
    private static PublicKey parsePublicKey(String base64key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] decodeKeys = Base64.decode(base64key);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodeKeys);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(x509);
    }

}
