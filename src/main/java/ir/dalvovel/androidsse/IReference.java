/*
 * Getter and setter pairs for a linked view's @IdRes id and the View itself.
 */
package ir.dalvovel.androidsse;

import android.view.View;

import androidx.annotation.IdRes;

public interface IReference {
    @IdRes
    int LinkReference();

    void LinkReference(@IdRes int id);

    View LinkView();

    void LinkView(View v);
}
