/*
 * Ok returns a boolean for a Context, and Set acts on a Context without returning anything.
 */
package ir.dalvovel.androidsse;

import android.content.Context;

public interface IStoragePermission {
    boolean Ok(Context context);

    void Set(Context context);
}
