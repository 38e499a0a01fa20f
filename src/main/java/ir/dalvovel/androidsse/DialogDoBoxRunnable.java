/*
 * Drives a DialogDoBox one step per run, reposting itself on a Handler 1 ms later until total
 * steps are done, then closes the dialog and calls Terminate on the optional IDoBox.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.os.Handler;

public class DialogDoBoxRunnable implements Runnable {

    public int total;
    public int progress = 0;
    public DialogDoBox dialog;
    public IDoBox DoBox;
    /**
     * Bound to the Looper of the thread that constructs this object.
     */
    public Handler handler = new Handler();
    
    public DialogDoBoxRunnable(Context context, int total) {
        this.total = total;
        dialog = new DialogDoBox(context, total);
        dialog.show();
    }


    @Override
    public void run() {
        if(progress < total){
            if(progress == 0){
                dialog.show();
            }
            handler.postDelayed(this, 1);
            dialog.Refresh(progress);
            if(DoBox != null){
                DoBox.Progress(progress);
            }
            progress++;
        }else{
            handler.removeCallbacks(this);
            // Resetting to 0 lets the runnable be posted again, and its next first step shows the
            // dialog again.
            progress = 0;
            dialog.cancel();
            if(DoBox != null){
                DoBox.Terminate();
            }
        }
    }

}
