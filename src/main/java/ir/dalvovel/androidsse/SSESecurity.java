/*
 * Static device helpers. EncryptID folds an identifier into a fixed-length digit string.
 * GetUIDList gathers the device identifiers it can read, and the Build getters report system
 * information. The permission helpers check and request runtime permissions through the activity
 * from PublicMember.SSEMainActivity(), and each Ok*License method delegates to a new License for
 * the given level.
 */
package ir.dalvovel.androidsse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SSESecurity {

    /**
     * Each character adds |sin(b^1.033)·w + w·cos(b^1.033)|, with w = i + 1.011 and b =
     * char·(1.001 + i)·2.02, so the sum depends on the characters and on their order. A null ID
     * throws inside the try and leaves hash at 0.0, while an exception partway keeps the partial
     * sum.
     */
    public static String EncryptID(String ID, int Length) {
        double hash = 0.0;
        try {
            for (int i = 0; i < ID.length(); i++) {
                // terms are computed in float precision and widened to double
                float c = ID.charAt(i);
                float position = i;
                double weight = position + 1.011F;
                double base = c * (1.001F + position) * (double) 2.02F;
                hash += Math.abs(Math.sin(Math.pow(base, (double) 1.033F)) * weight + weight * Math.cos(Math.pow(base, (double) 1.033F)));
            }
        } catch (Exception e) {
        }
        // The hash text goes through Methods.Chrt with "." and "", and then Length zeros are
        // appended so substring(0, Length) cannot run short; for any Length of 0 or more the
        // result has exactly Length characters.
        return (Methods.Chrt(Convert.GetString(hash), ".", "") + Methods.Replicate("0", Length)).substring(0, Length);
    }
    @SuppressLint("MissingPermission")
    public static String[] GetUIDList() {
        // ANDROID_ID comes first, followed by one entry per phone slot; blank values are skipped,
        // and any exception returns whatever was gathered so far.
        List<String> UIDs = new ArrayList<>();
        try {
            Context c = PublicMember.SSEMainActivity();
            @SuppressLint("HardwareIds")
            String uid = Convert.GetString(Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID)).trim();
            if (uid.length() > 0) {
                UIDs.add(uid);
            }
            // device ids are only readable below Android 10 (API 29)
            if (Build.VERSION.SDK_INT < 29) {
                TelephonyManager teleMgr = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
                if (teleMgr != null) {
                    for (int i = 0; i < teleMgr.getPhoneCount(); i++) {
                        uid = Convert.GetString(teleMgr.getDeviceId(i)).trim();
                        if (uid.length() > 0) {
                            UIDs.add(uid);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return UIDs.toArray(new String[0]);
    }

    public static String GetUID() {
        String[] arr = GetUIDList();
        // Returns an empty string when no identifier could be read.
        return (arr.length == 0 ? "" : arr[0]);
    }

    public static String GetAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int GetAndroidSDK() {
        return Build.VERSION.SDK_INT;
    }

    public static String GetPhoneBrand() {
        return Build.BRAND;
    }

    public static String GetPhoneModel() {
        return Build.MODEL;
    }

    public static String GetManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String GetSerial() {
        return Build.SERIAL;
    }

    /**
     * Only permissions not yet granted are requested, all in one call with request code 101, which
     * the activity's result callback receives. Nothing is requested when every permission is
     * already granted, and failures are shown as a toast.
     */
    public static void SetPermission(String... SuportedPermissions) {
        try {
            Application app = PublicMember.SSEMainActivity().getApplication();
            List<String> listPermissionsNeeded = new ArrayList<>();

            for (int i = 0; i < SuportedPermissions.length; i++) {
                String p = SuportedPermissions[i];
                int ok = app.checkSelfPermission(p);
                if (ok != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                PublicMember.SSEMainActivity().requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 101);
            }
        } catch (Exception e) {
            Methods.Toast(e.getMessage(), true);
        }
    }

    public static boolean OkPermission(Activity activity, String Permission) {
        int ok;
        try {
            // Any failure, such as a null activity, counts as not granted.
            ok = ContextCompat.checkSelfPermission(activity.getApplication(), Permission);
        } catch (Exception e) {
            return false;
        }
        return (ok == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean OkLicense(int LevelNumber) {
        return new License(LevelNumber).matchesAnyUid();
    }

    public static boolean OkAndroidUniqueID(int LevelNumber) {
        return new License(LevelNumber).matchesUid();
    }

    public static boolean OkEmptyLicense(int LevelNumber) {
        return new License(LevelNumber).matchesEmpty();
    }

}
