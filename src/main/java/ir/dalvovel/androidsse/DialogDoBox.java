/*
 * Shows a non-cancelable, untitled progress dialog whose bar and percent text are set from a step
 * index measured against the total given at construction.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class DialogDoBox extends CoreDialog {

    public ProgressBar progressBar;
    public TextView percentText;
    public float total = 0;

    public DialogDoBox(@NonNull Context context, int total) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);
        this.total = (float) total;
    }

    public void Refresh(int point){
        // Step point counts from 0, so point + 1 steps are done: with total 4, point 0 gives 25
        // and point 3 gives 100, and the result is then clamped to 0..100.
        int percent = Convert.ToInt((((float)(point + 1)) * 100f  / ((float) total)));

        if(percent < 0){
            percent = 0;
        }
        if(percent > 100){
            percent = 100;
        }
        // progressBar is bound only in initViews during onCreate, so Refresh must be called after
        // show.
        progressBar.setProgress(percent);
        progressBar.invalidate();
        percentText.setText("%" + percent);
        percentText.invalidate();
    }

    public final void initViews(){
        progressBar = findViewById(R.id.SSE_do_box_ProgressBar);
        progressBar.setMax(100);
        percentText = findViewById(R.id.SSE_do_box_TextView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_dobox);
        this.initViews();
    }

}
