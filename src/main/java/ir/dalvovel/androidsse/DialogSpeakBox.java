/*
 * Small square dialog that listens for one spoken phrase with Android's SpeechRecognizer and
 * writes the recognized text into a target view. Run starts the speaker icon animation, shows the
 * dialog and starts recognition with either a Persian or a US English locale. Both the result and
 * the error callbacks end in stopListening, which stops the animation and cancels the dialog;
 * onStop then destroys the recognizer. The animation is posted on handler, which is bound to the
 * thread that creates the dialog.
 */
package ir.dalvovel.androidsse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class DialogSpeakBox extends Dialog {
    public Handler handler = new Handler();

    public DialogSpeakBox(@NonNull Context context, boolean persian, View target, boolean appendText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);

        this.persian = persian;
        this.target = target;
        this.appendText = appendText;
    }

    public CellView speakerView;

    public View target;

    /**
     * appendText places new speech after the target's current text; persian selects the fa-IR
     * locale and converts digits with Methods.FN2EN.
     */
    public boolean appendText, persian;

    private SpeechRecognizer recognizer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speakbox);

        speakerView = (CellView)findViewById(R.id.SSESpeakBox_Speaker);

        applySize();
    }

    public void Run() {
        // The first frame runs before show, when onCreate has not yet bound speakerView; the
        // animation skips drawing while speakerView is null.
        animationRunnable.run();
        show();
        startRecognition();
    }

    public final void stopListening() {
        handler.removeCallbacks(animationRunnable);
        DialogSpeakBox.this.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Callbacks are removed here as well, so a close by the back key also stops the animation.
        // The recognizer is destroyed and cleared, and each Run creates a new one.
        handler.removeCallbacks(animationRunnable);
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    public final void applySize() {
        Resources res = getContext().getResources();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Square window with sides of 30% of the screen width, for example 324 px on a 1080 px
        // wide screen.
        layoutParams.width = layoutParams.height = Convert.ToInt(0.3 * res.getDisplayMetrics().widthPixels);
    }

    public final void startRecognition() {
        startListening(persian ? "fa-IR" : "en_US");
    }

    // Cycles the speaker icon through four colours every 300 ms
    public Runnable animationRunnable = new Runnable() {
        // Starts at -1 so that the first run shows frame 0; frames then wrap from 3 back to 0.
        public int frame = -1;
        @Override
        public void run() {
            if (++frame >= 4) frame = 0;
            // The runnable reposts itself before drawing, so the loop continues until
            // removeCallbacks is called.
            handler.postDelayed(this, 300);
            int id = (Integer)Methods.Choice(frame,
                    R.drawable.sseplayrecord_block,
                    R.drawable.sseplayrecord_blue,
                    R.drawable.sseplayrecord_red,
                    R.drawable.sseplayrecord_green);
            if (speakerView != null) {
                speakerView.Rid(id);
                speakerView.invalidate();
            }
        }
    };

    public final void startListening(String locale) {
        String packageName = PublicMember.PackageName();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);

        // Created from the main activity's application context rather than from the dialog's
        // context.
        recognizer = SpeechRecognizer.createSpeechRecognizer(PublicMember.SSEMainActivity().getApplicationContext());
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
                // Each error shows a toast, with separate messages for server and no-match errors
                // and the numeric code otherwise, and then closes the dialog.
                if (error == SpeechRecognizer.ERROR_SERVER) {
                    Methods.Toast("اتصال به اینترنت را برقرار نمائید");
                } else if (error == SpeechRecognizer.ERROR_NO_MATCH) {
                    Methods.Toast("دوباره شروع کنید");
                } else {
                    Methods.Toast("Error = " + error);
                }
                stopListening();
            }

            @Override
            public void onResults(Bundle bundle) {
                ArrayList<String> matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches != null) {
                    // Only the first match is used.
                    String value = Convert.GetString(matches.get(0)).trim();
                    if (persian) value = Methods.FN2EN(value);
                    if (target instanceof IField) {
                        IField iField = (IField)target;
                        String preValue = "";
                        // With appendText the trimmed current text is kept and the speech follows
                        // after a space: current "a b" and speech "c" give "a b c". An empty
                        // result leaves the field unchanged.
                        if (appendText) {
                            preValue = Convert.GetString(iField.Value()).trim();
                        }
                        if (preValue.length() > 0) value = preValue + " " + value;
                        if (value.trim().length() > 0) iField.Value(value);
                    } else if (target instanceof EditText) {
                        EditText editText = (EditText)target;
                        String preValue = "";
                        if (appendText) {
                            preValue = Convert.GetString(editText.getText()).trim();
                        }
                        if (preValue.length() > 0) value = preValue + " " + value;
                        if (value.trim().length() > 0) editText.setText(value);
                    }
                }
                // The dialog closes after any result bundle, even one without matches.
                stopListening();
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        recognizer.startListening(intent);
    }
}
