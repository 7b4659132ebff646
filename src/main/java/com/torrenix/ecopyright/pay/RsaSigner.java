/*
 * Signs text with SHA1withRSA. The Base64 PKCS#8 private key is decoded and loaded, the content is
 * signed as UTF-8 bytes, and the signature is returned as Base64.
 */
package com.torrenix.ecopyright.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * rsa 签名
 */
public class RsaSigner {
    private static final String RSA_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET = "UTF-8";

    public static String sign(String content, String privateKey) {
        String returnStr = null;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey priKey = keyFactory.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);

            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET));

            byte[] signed = signature.sign();

            returnStr = Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnStr;
    }
}
