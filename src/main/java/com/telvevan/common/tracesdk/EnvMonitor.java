/*
 * Samples device environment state (Wi‑Fi enabled and connected, GPS provider enabled, spacing of
 * location fixes, ambient light, air pressure, Bluetooth enabled) and every 20 seconds packs a
 * snapshot into an EnvInfo protobuf whose bytes go to EnvReporter. getInstance hands out one
 * shared monitor. start registers a Wi‑Fi broadcast receiver, a LocationTracker listener and light
 * and pressure sensor listeners, then schedules regularLoop on a Handler, and stop removes them.
 * The callbacks only write fields and the loop only reads them, reporting 0 for any reading older
 * than fixTimeoutMillis.
 */
package com.telvevan.common.tracesdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.telvevan.common.tracesdk.LocInfoProtoBuf.EnvInfo;
import com.peltelin.driver.util.ServiceHelper;

/**
 * 环境监控
 */
public class EnvMonitor {

    /**
     * Lazily created shared monitor. It is volatile so the double-checked locking in getInstance
     * publishes a fully constructed object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile EnvMonitor instance;
    public Context appContext;
    public boolean running;
    public boolean wifiConnected;
    public boolean wifiEnabled;
    public boolean gpsEnabled;
    public boolean bluetoothEnabled;
    /**
     * Wall-clock time of the previous location callback. It stays 0 until the first fix, which is
     * how the listener knows it cannot compute an interval yet.
     */
    public long lastLocationTime;
    /**
     * Milliseconds between the two most recent location callbacks.
     */
    public long fixInterval;
    public long lastGpsFixTime;
    /**
     * The lastLightTime and lastPressureTime fields hold the wall-clock time of the latest event
     * from each sensor. A value of 0 means no event yet, which always reads as stale in the loop.
     */
    public long lastLightTime;
    public long lastPressureTime;
    public float lightValue;
    public float pressureValue;

    /**
     * Freshness window for the fix interval, light and pressure readings. It equals the 20 second
     * loop period, so a reading is reported only if it arrived within roughly the last cycle.
     */
    public static final long fixTimeoutMillis = 1000 * 20;
    public Handler handler;

    public LocationManager locationManager;
    public WifiManager wifiManager;
    public SensorManager sensorManager;

    public Sensor lightSensor;
    public Sensor pressureSensor;

    public BluetoothAdapter bluetoothAdapter;

    /**
     * A null context returns early and leaves every field at its default.
     */
    public EnvMonitor(Context context){
        if(context == null)
            return;
        appContext = context.getApplicationContext();
        running = false;
        wifiConnected = false;
        wifiEnabled = false;
        gpsEnabled = false;
        bluetoothEnabled = false;
        lastLocationTime = 0;
        fixInterval = 0;
        lastGpsFixTime = 0;
        lastLightTime = 0;
        lastPressureTime = 0;
        lightValue = 0;
        pressureValue = 0;

        locationManager = (LocationManager) ServiceHelper.getSystemService(appContext, Context.LOCATION_SERVICE);
    }

    /**
     * The context is used only when the instance is first created. Later calls ignore the
     * argument.
     */
    public static EnvMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized(EnvMonitor.class) {
                if (instance == null) {
                    instance = new EnvMonitor(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        // 开始定期上报定位状态信息
        handler = new Handler();
        running = true;
        // Runs the first snapshot as soon as the Looper reaches it. After that the loop
        // reschedules itself.
        handler.post(regularLoop);

        wifiManager = (WifiManager) ServiceHelper.getSystemService(appContext.getApplicationContext(), Context.WIFI_SERVICE);

        //wifi连接状态监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        try{
            // The exported flag is passed only on API levels strictly above 33. Any registration
            // failure is swallowed, and wifiConnected then stays false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) { //android api33安卓13以后的注册方式
                appContext.registerReceiver(wifiStateReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                appContext.registerReceiver(wifiStateReceiver, filter);
            }
        }catch (Exception e){
        }

        // Location fixes arrive through LocationTracker. locationManager is used only to query
        // whether the GPS provider is enabled.
        LocationTracker.getInstance(appContext).addListener(locationListener);
        sensorManager = (SensorManager) ServiceHelper.getSystemService(appContext, Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // getDefaultSensor returns null on devices without that sensor. The matching last-time
            // field then stays 0, so the loop reports 0 for that reading.
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Null when the device has no Bluetooth. The isEnabled call in the loop then throws inside
        // its try block, and bluetoothEnabled stays false.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    public void stop() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
            LocationTracker.getInstance(appContext).removeListener(locationListener);
            // Throws if the receiver was never registered. The shared catch then skips the
            // remaining steps below.
            appContext.unregisterReceiver(wifiStateReceiver);

            // 停止监测
            running = false;
            // Clearing running as well as removing callbacks also stops a loop run already in
            // progress from reposting itself.
            if(handler != null) {
                handler.removeCallbacks(regularLoop);
            }
        }catch (Exception e){

        }
    }

    public Runnable regularLoop = new Runnable() {

        @Override
        public void run() {
            LogSink.log(" Env regular loop running. ");

            // Resetting these flags first means that if the manager or adapter reads below throw,
            // Wi‑Fi and Bluetooth are reported as disabled rather than keeping the previous
            // cycle's value.
            setWifiEnabled(EnvMonitor.this, false);
            setBluetoothEnabled(EnvMonitor.this, false);

            try {
                // All three reads share one try block. A throw on an earlier line skips the later
                // ones for this cycle.
                setWifiEnabled(EnvMonitor.this, getWifiManager(EnvMonitor.this).isWifiEnabled());
                setGpsEnabled(EnvMonitor.this, getLocationManager(EnvMonitor.this).isProviderEnabled(LocationManager.GPS_PROVIDER));
                setBluetoothEnabled(EnvMonitor.this, getBluetoothAdapter(EnvMonitor.this).isEnabled());
            } catch (Exception ex) {
            }

            long time = System.currentTimeMillis();
            EnvInfo.Builder builder = new EnvInfo.Builder();
            builder.time(time);
            builder.wifi_enabled(isWifiEnabled(EnvMonitor.this) ? 1 : 0);
            builder.wifi_connected(isWifiConnected(EnvMonitor.this) ? 1 : 0);
            builder.gps_enabled(isGpsEnabled(EnvMonitor.this) ? 1 : 0);
            // Example: last fix at 100000 ms, now 115000 ms, gives 15000 ≤ 20000, so the interval
            // is sent. At 125000 ms the gap is 25000, so 0 is sent. Before a second fix,
            // lastGpsFixTime is 0 and 0 is sent.
            builder.gps_fix_interv(time - getGpsFixTime(EnvMonitor.this) > fixTimeoutMillis ? 0 : getFixInterval(EnvMonitor.this));
            // The lux value is truncated, so 123.9 becomes 123.
            builder.light((time - getLastLightTime(EnvMonitor.this) > fixTimeoutMillis ? 0 : (int)getLightValue(EnvMonitor.this)));
            // The hPa value is scaled by 100 before truncation to keep two decimals, so 1013.25
            // becomes 101325.
            builder.air_pressure(time - getLastPressureTime(EnvMonitor.this) > fixTimeoutMillis ? 0 : (int)(getPressureValue(EnvMonitor.this) * 100));
            builder.bluetooth_enabled(isBluetoothEnabled(EnvMonitor.this) ? 1 : 0);
            // Build and upload failures are swallowed, so the loop still reschedules.
            try {
                byte[] buff = builder.build().toByteArray();
                //上报消息
                EnvReporter.getInstance(getAppContext(EnvMonitor.this)).upload(buff);
            }catch (Throwable t){
            }
            // The delay counts from the end of this run, so the actual period is 20 seconds plus
            // the run time.
            if(isRunning(EnvMonitor.this) && getHandler(EnvMonitor.this) != null) {
                // 20s更新一次
                getHandler(EnvMonitor.this).postDelayed(getRegularLoop(EnvMonitor.this), 1000 * 20);
            }
        }
    };

    //wifi连接广播监听
    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the supplicant reaching COMPLETED counts as connected. Any other state, or a
            // missing state extra, marks Wi‑Fi disconnected.
            if (intent != null && intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (state != null && state.equals(SupplicantState.COMPLETED)) {
                    setWifiConnected(EnvMonitor.this, true);
                }else {
                    setWifiConnected(EnvMonitor.this, false);
                }
            }
        }
    };

    //定位监听
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {

                long time = System.currentTimeMillis();

                // The first fix only records its time. From the second fix on, for example fixes
                // at 10000 and 13000 ms, fixInterval becomes 3000 and lastGpsFixTime becomes
                // 13000.
                if(getLastLocationTime(EnvMonitor.this) != 0){
                    setFixInterval(EnvMonitor.this, time - getLastLocationTime(EnvMonitor.this));
                    //有定位时修改最后定位时间
                    setLastGpsFixTime(EnvMonitor.this, time);
                }
                setLastLocationTime(EnvMonitor.this, time);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
        @Override
        public void onProviderEnabled(String provider) {

        }
        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    //光线气压监听
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
        @Override
        public void onSensorChanged(SensorEvent event) {
            long time = System.currentTimeMillis();
            // Both sensors share this listener, so each event is routed by sensor type. values[0]
            // is lux for light and hPa for pressure.
            if(event.sensor.getType() == Sensor.TYPE_LIGHT){
                setLastLightTime(EnvMonitor.this, time);
                setLightValue(EnvMonitor.this, event.values[0]);
            }
            if(event.sensor.getType() == Sensor.TYPE_PRESSURE){
                setLastPressureTime(EnvMonitor.this, time);
                setPressureValue(EnvMonitor.this, event.values[0]);
            }
        }
    };

    /**
     * The static accessors below read or write one field of the given monitor. Each setter returns
     * the value it assigned.
     */
    public static Handler getHandler(EnvMonitor monitor) {
        return monitor.handler;
    }

    public static Runnable getRegularLoop(EnvMonitor monitor) {
        return monitor.regularLoop;
    }

    public static boolean isRunning(EnvMonitor monitor) {
        return monitor.running;
    }

    public static boolean isWifiConnected(EnvMonitor monitor) {
        return monitor.wifiConnected;
    }

    public static boolean setWifiConnected(EnvMonitor monitor, boolean connected) {
        return  (monitor.wifiConnected = connected);
    }

    public static long setLastLocationTime(EnvMonitor monitor, long time) {
        return (monitor.lastLocationTime = time);
    }

    public static long getLastLocationTime(EnvMonitor monitor) {
        return monitor.lastLocationTime;
    }

    public static boolean isWifiEnabled(EnvMonitor monitor) {
        return monitor.wifiEnabled;
    }

    public static boolean setWifiEnabled(EnvMonitor monitor, boolean enabled) {
        return  (monitor.wifiEnabled = enabled);
    }

    public static WifiManager getWifiManager(EnvMonitor monitor) {
        return monitor.wifiManager;
    }

    public static LocationManager getLocationManager(EnvMonitor monitor) {
        return monitor.locationManager;
    }

    public static boolean isGpsEnabled(EnvMonitor monitor) {
        return monitor.gpsEnabled;
    }

    public static boolean setGpsEnabled(EnvMonitor monitor, boolean enabled) {
        return  (monitor.gpsEnabled = enabled);
    }

    public static long getFixInterval(EnvMonitor monitor) {
        return monitor.fixInterval;
    }

    public static long setFixInterval(EnvMonitor monitor, long interval) {
        return (monitor.fixInterval = interval);
    }

    public static long getGpsFixTime(EnvMonitor monitor) {
        return monitor.lastGpsFixTime;
    }
    /**
     * Called only from the second location fix onward, so this field stays 0 until two fixes have
     * arrived.
     */
    public static long setLastGpsFixTime(EnvMonitor monitor, long t) {
        return (monitor.lastGpsFixTime = t);
    }


    public static long setLastLightTime(EnvMonitor monitor, long t) {
        return (monitor.lastLightTime = t);
    }

    public static long getLastLightTime(EnvMonitor monitor) {
        return monitor.lastLightTime;
    }

    public static float getLightValue(EnvMonitor monitor) {
        return monitor.lightValue;
    }

    public static float setLightValue(EnvMonitor monitor, float value) {
        return (monitor.lightValue = value);
    }

    public static long setLastPressureTime(EnvMonitor monitor, long t) {
        return (monitor.lastPressureTime = t);
    }

    /**
     * Stores the raw hPa reading. Scaling to an integer happens only when the loop builds a
     * snapshot.
     */
    public static float setPressureValue(EnvMonitor monitor, float value) {
        return (monitor.pressureValue = value);
    }

    public static long getLastPressureTime(EnvMonitor monitor) {
        return monitor.lastPressureTime;
    }

    public static float getPressureValue(EnvMonitor monitor) {
        return monitor.pressureValue;
    }

    public static Context getAppContext(EnvMonitor monitor) {
        return monitor.appContext;
    }

    public static boolean setBluetoothEnabled(EnvMonitor monitor, boolean enabled) {
        return (monitor.bluetoothEnabled = enabled);
    }

    public static boolean isBluetoothEnabled(EnvMonitor monitor) {
        return (monitor.bluetoothEnabled);
    }

    /**
     * May return null when the device has no Bluetooth adapter.
     */
    public static BluetoothAdapter getBluetoothAdapter(EnvMonitor monitor){
        return monitor.bluetoothAdapter;
    }
}
