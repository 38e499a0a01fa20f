package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * بارکدخوان با دوربین؛ پاسخ با کد درخواست IntentIntegrator.REQUEST_CODE (49374) برمی‌گردد
 */
public class BarcodeScanner {
    private final Activity activity;

    public BarcodeScanner(Activity activity) {
        this.activity = activity;
    }

    public void start(String prompt) {
        new IntentIntegrator(activity).setPrompt(prompt).initiateScan();
    }

    /** متن بارکد خوانده شده، یا null اگر پاسخ از بارکدخوان نباشد یا خوانده نشده باشد */
    public String getResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        return result == null ? null : result.getContents();
    }
}
