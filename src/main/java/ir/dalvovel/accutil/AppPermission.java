/*
 * Shows one switch per runtime permission the app uses and lets the user grant each one.
 * Permissions are identified by codes 1 to 5 (phone state, storage, audio, contacts, camera), and
 * the same codes serve as request codes, switch selectors and arguments to hasPermission. Turning
 * a switch on calls requestPermission; the answer comes back in onRequestPermissionsResult, or,
 * for storage on Android 11 and later, through the all-files settings screen and onActivityResult,
 * which feeds the same result method. suppressListener guards every programmatic setChecked so
 * that correcting a switch does not trigger a new request. Static helpers let other screens check
 * camera or storage access and open this screen when it is missing.
 */
package ir.dalvovel.accutil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.YExtendView;
import ir.dalvovel.androidsse.YSwitch;

public class AppPermission extends CoreActivity implements View.OnClickListener, CellViewOnClickListener, CompoundButton.OnCheckedChangeListener {

    /* === تعریفات === */

    public CellView returnButton;
    public YExtendView helpView;

    public YExtendView phoneStateHelp;
    public YSwitch phoneStateSwitch;

    public YExtendView readWriteHelp;
    public YSwitch readWriteSwitch;

    public YExtendView recordAudioHelp;
    public YSwitch recordAudioSwitch;

    public YExtendView readContactsHelp;
    public YSwitch readContactsSwitch;

    public YExtendView cameraHelp;
    public YSwitch cameraSwitch;

    /**
     * While true, onCheckedChanged ignores changes; it is set around every setChecked made by
     * code, so resetting a switch does not start another request.
     */
    public boolean suppressListener = false;
    /**
     * Request code for the all-files settings screen; kept apart from codes 1 to 5 because that
     * screen returns through onActivityResult.
     */
    public int manageStorageRequestCode = 99;


    /* === رویدادها === */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyActivityTheme(this);

        setContentView(R.layout.activity_app_permission);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Switch states are read in onCreate only, so a permission changed elsewhere is not shown
        // until the screen is opened again.
        initSwitches();
    }

    /**
     * Only returnButton registers this listener, so the cast holds; Push passes this activity so
     * the cell can report back through onClick(CellView).
     */
    @Override
    public void onClick(View view) {
        ((CellView)view).Push(this);
    }

    @Override
    public void onClick(CellView view) {
        if(view == returnButton) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The settings screen's result code is ignored; actual access is read from
        // isExternalStorageManager and passed on as a code 2 result, so the storage switch follows
        // the same grant or revert path as the others.
        if (requestCode == manageStorageRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean hasSuperAccess = Environment.isExternalStorageManager();
            int result = hasSuperAccess ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            onRequestPermissionsResult(2, null, new int[]{result});
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!suppressListener) {
            // Turning a switch on requests the permission that matches it, using codes 1 to 5.
            if(isChecked) {
                if(buttonView.equals(phoneStateSwitch)) {
                    requestPermission(1);
                } else if(buttonView.equals(readWriteSwitch)) {
                    requestPermission(2);
                } else if(buttonView.equals(recordAudioSwitch)) {
                    requestPermission(3);
                } else if(buttonView.equals(readContactsSwitch)) {
                    requestPermission(4);
                } else if(buttonView.equals(cameraSwitch)) {
                    requestPermission(5);
                }
            } else {
                // Turning a switch off is undone at once with a toast, since this screen offers no
                // way to withdraw a permission; the guard stops the re-check from firing another
                // request.
                suppressListener = true;
                buttonView.setChecked(true);
                suppressListener = false;
                Methods.Toast(AppMenuUtil.getResourceText(R.string.app_permission_android_not_access));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YSwitch switchView = null;

        if (requestCode == 1) {
            switchView = phoneStateSwitch;
        } else if (requestCode == 2) {
            switchView = readWriteSwitch;
        } else if (requestCode == 3) {
            switchView = recordAudioSwitch;
        } else if (requestCode == 4) {
            switchView = readContactsSwitch;
        } else if (requestCode == 5) {
            switchView = cameraSwitch;
        }

        // The switch's own label fills the {0} placeholder in the toast text.
        String permissionName = switchView.getText().toString();

        // Only the first result counts: with storage before Android 11, read and write are asked
        // together but only grantResults[0] is checked here.
        if(grantResults != null && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Methods.Toast(AppMenuUtil.getResourceText(R.string.app_permission_request_ok).replace("{0}", permissionName));
        } else {
            // On denial, a null result array or an empty one, the switch is turned back off under
            // the guard, so no new request is raised.
            suppressListener = true;
            switchView.setChecked(false);
            Methods.Toast(AppMenuUtil.getResourceText(R.string.app_permission_request_not_ok).replace("{0}", permissionName));
            suppressListener = false;
        }
    }


    /* === توابع === */

    public final void initSwitches() {
        returnButton = (CellView)findViewById(R.id.MainReturn);
        returnButton.setOnClickListener(this);

        // 1. اطلاعات تلفن
        helpView = (YExtendView)findViewById(R.id.PermissionHelp);
        phoneStateHelp = (YExtendView)findViewById(R.id.PermissionHelpPhoneState);
        phoneStateSwitch = (YSwitch)findViewById(R.id.SwitchPhoneState);
        // Each row repeats this pattern: show the current grant, attach the listener after
        // setChecked so the initial state raises no request, and hide the row when the manifest
        // does not declare the permission.
        boolean phoneStateGranted = hasPermission(this, 1);
        phoneStateSwitch.setChecked(phoneStateGranted);
        phoneStateSwitch.setOnCheckedChangeListener(this);
        if(hasPhoneState(getBaseContext()) == false) {
            findViewById(R.id.Permission_READ_PHONE_STATE_CODE).setVisibility(View.GONE);
        }

        // 2. خواندن و نوشتن
        readWriteHelp = (YExtendView)findViewById(R.id.PermissionHelpReadWrite);
        readWriteSwitch = (YSwitch)findViewById(R.id.SwitchReadWrite);
        boolean readWriteGranted = hasPermission(this, 2);
        readWriteSwitch.setChecked(readWriteGranted);
        readWriteSwitch.setOnCheckedChangeListener(this);
        // The storage row is shown or hidden only by whether READ_EXTERNAL_STORAGE is declared,
        // even on versions where access goes through the all-files screen.
        if(hasReadStorage(getBaseContext()) == false) {
            findViewById(R.id.Permission_READ_WRITE_EXTERNAL_STORAGE_CODE).setVisibility(View.GONE);
        }

        // 3. ضبط صدا
        recordAudioHelp = (YExtendView)findViewById(R.id.PermissionHelpRecordAudio);
        recordAudioSwitch = (YSwitch)findViewById(R.id.SwitchRecordAudio);
        boolean audioGranted = hasPermission(this, 3);
        recordAudioSwitch.setChecked(audioGranted);
        recordAudioSwitch.setOnCheckedChangeListener(this);
        if(hasRecordAudio(getBaseContext()) == false) {
            findViewById(R.id.Permission_RECORD_AUDIO_CODE).setVisibility(View.GONE);
        }

        // 4. خواندن مخاطبین
        readContactsHelp = (YExtendView)findViewById(R.id.PermissionHelpReadContacts);
        readContactsSwitch = (YSwitch)findViewById(R.id.SwitchReadContacts);
        boolean contactsGranted = hasPermission(this, 4);
        readContactsSwitch.setChecked(contactsGranted);
        readContactsSwitch.setOnCheckedChangeListener(this);
        if(hasReadContacts(getBaseContext()) == false) {
            findViewById(R.id.Permission_READ_CONTACTS).setVisibility(View.GONE);
        }

        // 5. استفاده از دوربین
        cameraHelp = (YExtendView)findViewById(R.id.PermissionHelpCamera);
        cameraSwitch = (YSwitch)findViewById(R.id.SwitchCamera);
        boolean cameraGranted = hasPermission(this, 5);
        cameraSwitch.setChecked(cameraGranted);
        cameraSwitch.setOnCheckedChangeListener(this);
        if(hasCamera(getBaseContext()) == false) {
            findViewById(R.id.Permission_CAMERA).setVisibility(View.GONE);
        }

        ThemeHelper.tuneGradientSecondary(findViewById(R.id.Activity_Top_Master));
    }

    /**
     * Each code asks only for its own permission and uses the code as the request code, so the
     * answer can be matched to its switch.
     */
    public final void requestPermission(int permissionCode) {
        try {
            if (permissionCode == 1) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionCode);
            } else if (permissionCode == 2) {
                // From Android 11 on, storage access is requested by opening the system all-files
                // access screen, not the runtime permission dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, manageStorageRequestCode);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCode);
                }
            } else if (permissionCode == 3) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, permissionCode);
            } else if (permissionCode == 4) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, permissionCode);
            } else if (permissionCode == 5) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permissionCode);
            }
        } catch(Exception ex) {
            // Any failure while asking is reported as a denial, so the switch is reverted the same
            // way as a refusal.
            onRequestPermissionsResult(permissionCode, null, new int[]{PackageManager.PERMISSION_DENIED});
        }
    }


    /* === توابع به همراه دسترسی خارجی === */

    public static boolean hasReadContacts(Context context) {
        // These five helpers check only that the manifest declares the permission, not that it is
        // granted.
        return hasDeclaredPermission(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasRecordAudio(Context context) {
        return hasDeclaredPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasCamera(Context context) {
        return hasDeclaredPermission(context, Manifest.permission.CAMERA);
    }

    public static boolean hasPhoneState(Context context) {
        return hasDeclaredPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasReadStorage(Context context) {
        return hasDeclaredPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Storage and camera checks reuse codes 2 and 5 of hasPermission.
     */
    public static boolean hasStoragePermission(Activity activity) {
        return hasPermission(activity, 2);
    }

    public static boolean hasCameraPermission(Activity activity) {
        return hasPermission(activity, 5);
    }

    // کدها: 1 اطلاعات تلفن، 2 حافظه، 3 ضبط صدا، 4 مخاطبین، 5 دوربین
    public static boolean hasPermission(Context context, int permissionCode) {
        // A code outside 1 to 5, or any exception while checking, returns false.
        int sdkVersion = Build.VERSION.SDK_INT;

        try {
            if (permissionCode == 1) {
                return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
            } else if (permissionCode == 2) {
                // From Android 11 on, storage counts as granted only with all-files access; before
                // that, both read and write must be granted.
                if (sdkVersion >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                } else {
                    boolean hasRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean hasWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    return (hasRead && hasWrite);
                }
            } else if (permissionCode == 3) {
                return (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
            } else if (permissionCode == 4) {
                return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
            } else if (permissionCode == 5) {
                return (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Shows a toast and opens the permission screen only when storage is missing; it returns at
     * once, so callers must check again later.
     */
    public static void requireStorage(Activity activity) {
        if(hasStoragePermission(activity) == false) {
            Methods.Toast(AppMenuUtil.getResourceText(R.string.app_permission_android_storage));
            AppPermission.openPermissionScreen(activity);
        }
    }

    /**
     * Same as requireStorage but for the camera; startPayment in AppMain relies on it.
     */
    public static void requireCamera(Activity activity) {
        if(hasCameraPermission(activity) == false) {
            Methods.Toast(AppMenuUtil.getResourceText(R.string.app_permission_android_camera));
            AppPermission.openPermissionScreen(activity);
        }
    }

    public static void openPermissionScreen(Activity activity) {
        Intent intent = new Intent(activity, AppPermission.class);
        activity.startActivity(intent);
    }

    /**
     * Allows every operation on the calling thread's StrictMode policy; a failure to set the
     * policy is swallowed.
     */
    public static void disableStrictMode() {
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        } catch(Exception ex) {
        }
    }

    public static boolean hasDeclaredPermission(Context context, String permissionType) {
        boolean result = false;
        try {
            // GET_PERMISSIONS fills requestedPermissions with the permissions listed in this app's
            // own manifest.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                for (int i = 0; i < requestedPermissions.length; i++) {
                    // Needs an exact string match; a null list, no match or any lookup error
                    // leaves the result false.
                    if (requestedPermissions[i].equals(permissionType)) {
                        return true;
                    }
                }
            }
        } catch(Exception ex) {
        }
        return result;
    }
}
