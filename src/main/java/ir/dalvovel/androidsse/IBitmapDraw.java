/*
 * Callback that draws onto a given Canvas with a given Paint.
 */
package ir.dalvovel.androidsse;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IBitmapDraw {
    void OnDraw(Canvas canvas , Paint paint);
}
