package com.sohu.inputmethod.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The SDK's licence check: the APK must be signed with a certificate the SDK is licensed to.
 */
public class SDKVerificationUtil {
    /**
     * SHA-256 digests (hex) of the signing certificates named by the SDK licence. The licence comes
     * from the SDK's vendor with the APK's signing key; this build has none, so no APK passes.
     */
    private static final String[] LICENSED_CERTIFICATES = {};

    public static boolean checkApkValidity(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return false;
            }
            for (Signature signature : signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                for (String licensed : LICENSED_CERTIFICATES) {
                    if (licensed.equals(hex.toString())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
