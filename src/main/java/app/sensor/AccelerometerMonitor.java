/*
 * Delivers gravity-sensor readings to a callback. start registers a listener on the first gravity
 * sensor listed and forwards every reading; stop unregisters it. Because start always calls stop
 * first, at most one listener is registered at a time. On a device without a gravity sensor, start
 * leaves nothing registered.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.util.callback.Callback;

import java.util.List;

public class AccelerometerMonitor {
   private SensorEventListener listener;
   private final SensorManager sensorManager;

   public AccelerometerMonitor(Context context) {
      sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
   }

   public static boolean hasGravitySensor(Context context) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_GRAVITY);
      return deviceSensors.size() > 0;
   }

   public void start(final Callback<SensorEvent> callback) {
      // Unregistering first keeps a second start from leaving the earlier listener and callback
      // active.
      stop();
      List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_GRAVITY);
      if (deviceSensors.size() > 0) {
         Sensor gravity = deviceSensors.get(0);
         listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
               callback.accept(event);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
         };
         sensorManager.registerListener(listener, gravity, SensorManager.SENSOR_DELAY_NORMAL);
      }
   }

   public void stop() {
      if (listener != null) {
         sensorManager.unregisterListener(listener);
         // Clearing the reference makes a repeated stop do nothing.
         listener = null;
      }
   }
}
