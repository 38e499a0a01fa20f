/*
 * Paired callbacks OnEnter and OnExit, each receiving a View.
 */
package ir.dalvovel.androidsse;

import android.view.View;

public interface IFieldOnEnterExit {
    void OnEnter(View view);

    void OnExit(View view);
}
