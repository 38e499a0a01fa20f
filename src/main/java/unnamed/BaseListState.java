package unnamed;

import android.os.Handler;

/**
 * وضعیت یک کار پس‌زمینه: کار شروع، پیشرفت، هر نتیجه و پایان خود را از راه آن گزارش می‌دهد
 * و صفحه با بازنویسی رویدادهای آن پاسخ می‌دهد
 */
public class BaseListState {
    public final Handler handler;
    /** نوع کار جاری (دریافت، گزارش، ارسال) */
    public int mode;
    /** آخرین پاسخ سرویس‌دهنده */
    public Object response;
    /** نام بخشی که اکنون فرستاده می‌شود */
    public String progressText = "";
    /** شمار بایت‌های جابه‌جا شده */
    public long counter;
    private volatile boolean cancelled;

    public BaseListState(Handler handler) {
        this.handler = handler;
    }

    public void onStart() {
    }

    public void onProgress(long progress) {
    }

    public void onExecute(String name, Object data) {
    }

    public void onFinished(boolean cancelled, String error) {
    }

    public void start() {
        cancelled = false;
        counter = 0;
        onStart();
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCurrentItem(String name) {
        progressText = name;
    }

    public void setProgress(long progress) {
        counter = progress;
        onProgress(counter);
    }

    public void addProgress(long progress) {
        setProgress(counter + progress);
    }

    public void addResult(String name, Object data) {
        response = data;
        onExecute(name, data);
    }

    public void finish(boolean cancelled, String error) {
        onFinished(cancelled, error);
    }
}
