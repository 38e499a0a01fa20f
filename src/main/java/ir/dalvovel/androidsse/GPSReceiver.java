/*
 * Callback that GPS invokes with each update's last fix, which may be null.
 */
package ir.dalvovel.androidsse;

import android.location.Location;

public interface GPSReceiver {
    void Received(Location element);
}
