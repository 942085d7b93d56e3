/*
 * Builds an IM login signature. It takes an HMAC-SHA256 over a fixed text of user ID, SDKAppID,
 * issue time and lifetime, packs that digest with the same fields into JSON, and Base64-encodes
 * the JSON. The key is read on every call, and every failure path returns an empty string.
 */
package cn.com.do1.cookcar.tim.signature;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即时通讯登录签名(UserSig)：用户 ID、SDKAppID 与时间的 HMAC-SHA256，密钥取自系统属性 im.secretKey。
 * 密钥不随应用发布；未设置时返回空串，IM 登录随之失败。
 */
public class GenerateTestUserSig {

    /** 与 AppContext 中 TUIKit.init 使用的 SDKAppID 一致 */
    public static final int SDKAPPID = 1400451577;
    /** 签名有效期：7 天，单位秒 */
    private static final int EXPIRETIME = 604800;

    public static String genTestUserSig(String userId) {
        String secretKey = System.getProperty("im.secretKey", "");
        if (secretKey.isEmpty()) {
            return "";
        }
        // The issue time is in whole seconds since the epoch, the same unit as the lifetime.
        long time = System.currentTimeMillis() / 1000;
        // Each field is a name:value line ending in a newline. For user u1 the text starts with
        // TLS.identifier:u1, followed by the TLS.sdkappid line.
        String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID
                + "\nTLS.time:" + time + "\nTLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject()
                    .put("TLS.ver", "2.0")
                    .put("TLS.identifier", userId)
                    .put("TLS.sdkappid", SDKAPPID)
                    .put("TLS.expire", EXPIRETIME)
                    .put("TLS.time", time)
                    .put("TLS.sig", sig);
            // Uses the URL-safe alphabet with no line breaks, so the whole signature stays one
            // unbroken string.
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (JSONException | java.security.GeneralSecurityException e) {
            return "";
        }
    }
}
