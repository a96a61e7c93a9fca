/*
 * Static helpers used across the SDK: clipboard copy with a toast, seed-based AES encryption and
 * decryption, generated account names and passwords, hex and MD5 conversion, toasts guarded
 * against finishing activities, a map-to-JSON copy, screen metrics and character checks on account
 * and password text. Only encrypt and decrypt depend on each other: both must derive the same key
 * from the same seed. The two sides of the Android 7 branch derive that key differently, so data
 * encrypted on one side cannot be read with the other side's key.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class JyUtil {
    public static void copy(String text, Context context) {
        // ClipData-based clipboard access exists from Honeycomb on, and older releases fall back
        // to the text clipboard; both paths copy the trimmed text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text/plain", text.trim()));
        } else {
            ((android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text.trim());
        }
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the key from the seed exactly as encrypt does, then uses the provider's default "AES"
     * transformation. It returns null after logging on any failure, including a seed that gives a
     * different key and so fails the padding check.
     */
    public static byte[] decrypt(byte[] data, String seed) {
        try {
            byte[] raw;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7 removed the Crypto provider below: the key is then the first 16 bytes of the seed's SHA-256.
                raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("utf-8")), 16);
            } else {
                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                SecureRandom sr;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // From Jelly Bean MR1 up to Android 7, the "Crypto" provider's SHA1PRNG is
                    // requested by name so that the seeded generator gives the same output for the
                    // same seed. That makes the key depend only on the seed.
                    sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
                } else {
                    sr = SecureRandom.getInstance("SHA1PRNG");
                }
                // The seed is set before the generator produces any output, so the 128-bit key
                // generated next comes from the seed alone.
                sr.setSeed(seed.getBytes("utf-8"));
                kgen.init(128, sr);
                raw = kgen.generateKey().getEncoded();
            }
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Mirrors decrypt: the UTF-8 bytes of data are encrypted with the same seed-derived key, and
     * the result is raw ciphertext, or null after logging on failure.
     */
    public static byte[] encrypt(String data, String seed) {
        try {
            byte[] raw;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7 removed the Crypto provider below: the key is then the first 16 bytes of the seed's SHA-256.
                raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("utf-8")), 16);
            } else {
                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                SecureRandom sr;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
                } else {
                    sr = SecureRandom.getInstance("SHA1PRNG");
                }
                sr.setSeed(seed.getBytes("utf-8"));
                kgen.init(128, sr);
                raw = kgen.generateKey().getEncoded();
            }
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            byte[] cleartext = data.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            return cipher.doFinal(cleartext);
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Appends the last 8 digits of the current millisecond time, so "1234567890123" gives
     * "kkuu_67890123"; two calls in the same millisecond return the same name.
     */
    public static String getRandomAccount() {
        String time = System.currentTimeMillis() + "";
        return new StringBuffer().append("kkuu_").append(time.substring(time.length() - 8)).toString();
    }

    public static String getRandomPassword() {
        StringBuffer sb = new StringBuffer();
        // Draws eight digits from SecureRandom, each 0–9, kept as characters so that leading zeros
        // survive.
        Random r = new SecureRandom();
        for (int i = 0; i < 8; i++) {
            sb.append(r.nextInt(10));
        }
        return sb.toString();
    }

    public static int now() {
        // Whole seconds since the epoch, truncated to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String parseByte2HexStr(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 255 maps the signed byte to 0–255, so -1 becomes "ff" and then "FF"; a
            // single digit such as "a" is padded to "0A".
            String hex = Integer.toHexString(b[i] & 255);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            // A fixed locale keeps the uppercasing independent of the device locale.
            sb.append(hex.toUpperCase(Locale.CHINA));
        }
        return sb.toString();
    }

    /**
     * Inverse of parseByte2HexStr: each pair of hex digits becomes high*16+low, so "0AFF" gives
     * {10, -1}. Empty input returns null, odd length ignores the last character, and a non-hex
     * digit throws NumberFormatException.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr.length() <= 0) {
            return null;
        }
        byte[] result = new byte[(hexStr.length() / 2)];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            result[i] = (byte) ((Integer.parseInt(hexStr.substring(i * 2, (i * 2) + 1), 16) * 16) + Integer.parseInt(hexStr.substring((i * 2) + 1, (i * 2) + 2), 16));
        }
        return result;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 text; if hashing fails, it returns
     * the input itself, cut to 32 characters when it is longer.
     */
    public static String stringToMD5(String plainText) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
            StringBuilder buf = new StringBuilder(b.length * 2);
            for (byte i : b) {
                // Values below 16 get a leading zero so that every byte gives exactly two
                // characters.
                if ((i & 255) < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i & 255));
            }
            return buf.toString();
        } catch (Exception e) {
            if (plainText.length() > 32) {
                return plainText.substring(0, 32);
            }
            return plainText;
        }
    }

    public static void showTip(Activity pContext, String tip) {
        showTip(pContext, tip, Toast.LENGTH_SHORT);
    }

    /**
     * Does nothing when either argument is null; for a finishing activity the tip is logged
     * instead of shown.
     */
    public static void showTip(Activity pContext, String tip, int duration) {
        if (pContext != null && tip != null) {
            if (!pContext.isFinishing()) {
                Toast.makeText(pContext, tip, duration).show();
            } else {
                JyLog.e("showTip:" + tip);
            }
        }
    }

    public static JSONObject maptoJsonObject(HashMap params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each key is cast to String; a non-String key throws inside the try, leaving only the
            // entries copied so far, in HashMap iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            JyLog.e(e.toString(), e);
        }
        return jsonObject;
    }

    /**
     * Returns {width, height, density} in pixels, with density truncated to int, so 2.75 becomes
     * 2; all three stay 0 if the lookup throws.
     */
    public static int[] getDisplayMetrics(Activity activity) {
        int[] display = new int[]{0, 0, 0};
        try {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            float density = activity.getResources().getDisplayMetrics().density;
            JyLog.d(screenWidth + " " + screenHeight + " " + density);
            display[0] = screenWidth;
            display[1] = screenHeight;
            display[2] = (int) density;
        } catch (Exception e) {
            JyLog.e(e.getMessage());
        }
        return display;
    }

    public static boolean isSDMOUNTED() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getAppName(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // Loads the label of any package, including uninstalled ones the flag admits; any
            // failure, such as an unknown package, gives "".
            return pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES).applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
            JyLog.e(e.getMessage());
            return "";
        }
    }

    /**
     * True only when every character is an ASCII letter, digit or underscore; an empty string
     * passes and null fails.
     */
    public static boolean isAWAccountFormat(String account) {
        if (account != null) {
            for (int i = 0; i < account.length(); i++) {
                char c = account.charAt(i);
                if ((c < '0' || c > '9') && ((c < 'a' || c > 'z') && ((c < 'A' || c > 'Z') && c != '_'))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Same rule as isAWAccountFormat without the underscore: letters and digits only, empty passes
     * and null fails.
     */
    public static boolean isAWPwdFormat(String pwd) {
        if (pwd != null) {
            for (int i = 0; i < pwd.length(); i++) {
                char c = pwd.charAt(i);
                if ((c < '0' || c > '9') && ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z'))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
