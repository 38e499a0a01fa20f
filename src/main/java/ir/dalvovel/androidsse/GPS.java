/*
 * Tracks device location through the fused location provider for one activity. StartTracking
 * builds the request and callback from the priority and interval fields, creates the client and
 * requests updates. Each update reaches Receiver, when one is set, before BroadcastLocation stores
 * it. Cached fixes from getLastLocation enter through the same BroadcastLocation step. The delta,
 * address and URL methods read currentLocation and lastKnownLocation, and OkLocationService checks
 * that a GPS or network provider is on.
 */
package ir.dalvovel.androidsse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/**
 * Wraps the fused location provider for one activity. It keeps the previous fix in lastKnownLocation
 * and the newest in currentLocation and passes each fix to Receiver.
 */
public class GPS {
    //#region field
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public FusedLocationProviderClient locationClient;
    /**
     * requestPriority and the two interval fields are read only in initRequest, so a change takes
     * effect from the next StartTracking.
     */
    public int requestPriority = LocationRequest.PRIORITY_HIGH_ACCURACY;
    public int intervalMs = 1000;
    public int fastestIntervalMs = 1000;
    public String turnOnMessage = "Please turn on your location";
    public Activity activity;
    /**
     * Stays null until the first non-null fix. From then on currentLocation is set too, so
     * LastLocation() != null guarantees that ThisLocation() is non-null.
     */
    public Location lastKnownLocation;
    public Location currentLocation;
    public GPSReceiver Receiver;
    //#endregion

    public GPS(android.app.Activity origin) {
        this.activity = origin;
    }

    //#region public method
    public int LocationRequestType() {
        return requestPriority;
    }

    public void LocationRequestType(int priority) {
        requestPriority = priority;
    }

    /**
     * GPS.IntervalMilliSecond  (فاصله زمانی دریافت تغییر موقعیت به میلی ثانیه)
     */
    public int IntervalMilliSecond() {
        return intervalMs;
    }

    public void IntervalMilliSecond(int intervalDeltaMilliSecond) {
        this.intervalMs = intervalDeltaMilliSecond;
    }

    /**
     * GPS.FastestIntervalMilliSecond (کمترین فاصله زمانی دریافت تغییر موقعیت به میلی ثانیه)
     */
    public int FastestIntervalMilliSecond() {
        return fastestIntervalMs;
    }

    public void FastestIntervalMilliSecond(int intervalDeltaMilliSecond) {
        this.fastestIntervalMs = intervalDeltaMilliSecond;
    }

    public boolean OkLocation() {
        return (LastLocation() != null);
    }

    public Location LastLocation() {
        return lastKnownLocation;
    }

    public Location ThisLocation() {
        return currentLocation;
    }

    public String TurnOnMessage() {
        return turnOnMessage;
    }

    public void TurnOnMessage(String msg) {
        turnOnMessage = msg;
    }

    public LocationManager GetLocationManager() {
        return (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean IsLocationEnabled() {
        LocationManager lm = this.GetLocationManager();
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * When neither provider is on, it passes TurnOnMessage to Methods.Toast, opens the system
     * location settings, finishes the activity and returns false. Callers should stop using the
     * activity when it returns false.
     */
    public boolean OkLocationService() {
        boolean ok = this.IsLocationEnabled();
        if (!ok) {
            Methods.Toast(TurnOnMessage());
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
            activity.finish();
        }
        return ok;
    }

    @SuppressLint("MissingPermission")
    public void StartTracking() {
        // Removes the previous callback first, because initRequest makes a new one and the old
        // callback would otherwise stay registered.
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
        // This must run before the next line because it creates locationRequest, locationCallback and
        // locationClient, which the next line uses.
        initRequest();
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        // Creates the client again and requests the cached last location once more. locationClient
        // then refers to this newer client, which StopTracking uses.
        initClient();
    }

    /**
     * Needs StartTracking or initRequest to have run first, since until then locationClient and
     * locationCallback are null.
     */
    public void StopTracking() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Gives the meters between the newest and the previous fix, using Location.distanceTo. It is 0
     * before any fix, and also 0 right after the first fix, where both fields hold the same
     * Location.
     */
    public float GetDeltaDistance() {
        return (LastLocation() == null ? 0 : ThisLocation().distanceTo(LastLocation()));
    }

    /**
     * Gives the milliseconds between the two fixes' timestamps, e.g. 3500 − 1000 = 2500, and 0
     * before any fix.
     */
    public long GetDeltaTime() {
        return (LastLocation() == null ? 0 : ThisLocation().getTime() - LastLocation().getTime());
    }

    //#region full address
    public String GetAddress() {
        String s = "";
        if (LastLocation() == null)
            return s;
        return GetAddress(ThisLocation());
    }

    /**
     * Asks Geocoder for at most one result and returns its first address line. Any exception,
     * including get(0) on an empty result list, makes the result the exception message instead,
     * and that message can be null.
     */
    public String GetAddress(Location location) {
        String address = "";
        Geocoder geocoder = new Geocoder(activity);
        try {
            List adr = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            Address thisAddress = (Address) adr.get(0);
            address = thisAddress.getAddressLine(0);
        } catch (Exception ex) {
            address = ex.getMessage();
        }
        return address;
    }
    //#endregion

    public String URL() {
        // Needs a fix, since it reads the newest fix. For example, 12.5 and -3.25 give
        // "...query=12.5,-3.25".
        return "https://www.google.com/maps/search/?api=1&query=" + ThisLocation().getLatitude() + "," + ThisLocation().getLongitude();
    }

    //#endregion

    //#region helper method
    public final void initRequest() {
        locationRequest = new LocationRequest();
        //زمان بین تغییر مکان به میلی ثانیه
        locationRequest.setInterval(IntervalMilliSecond());
        //بیشترین سرعت دریافت موقعیت زمانی در حد میلی ثانیه
        locationRequest.setFastestInterval(FastestIntervalMilliSecond());
        //نحوه دریافت موقعیت
        locationRequest.setPriority(LocationRequestType());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null)
                    return;
                else {
                    // The previous fix moves to lastKnownLocation before Receiver and
                    // BroadcastLocation see the new fix.
                    Location fix = locationResult.getLastLocation();
                    // Traced: the first fix A finds currentLocation null, so nothing shifts and
                    // BroadcastLocation sets both fields to A. The next fix B moves A into
                    // lastKnownLocation, then currentLocation becomes B.
                    if (fix != null && GPS.this.currentLocation != null)
                        lastKnownLocation = GPS.this.currentLocation;
                    // While Receiver runs, currentLocation still holds the previous fix, so the
                    // new fix exists only in the argument, which can be null.
                    if (GPS.this.Receiver != null)
                        Receiver.Received(fix);
                    BroadcastLocation(fix);
                }
            }
        };
        initClient();
    }

    /**
     * Ignores null. The first non-null Location seeds both fields, and later ones replace only
     * currentLocation, so a cached fix from initClient does not shift lastKnownLocation.
     */
    private void BroadcastLocation(Location element) {
        if (element != null) {
            if (GPS.this.currentLocation == null) {
                GPS.this.currentLocation = element;
                GPS.this.lastKnownLocation = GPS.this.currentLocation;
            } else
                GPS.this.currentLocation = element;
        }
    }

    public final void initClient() {
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationClient.getLastLocation()
                .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        BroadcastLocation(location);
                    }
                });
    }
    //#endregion

}
