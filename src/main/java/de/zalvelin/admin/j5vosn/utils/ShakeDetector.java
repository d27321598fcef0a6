/*
 * Detects a shake from accelerometer readings. Each reading is low-pass filtered, and the largest
 * amount by which a raw axis exceeds its filtered value is compared with 6.0. Three such spikes
 * within 750 ms of the first one notify the ShakeListener. initSensor must run before
 * startListening or stopListening, since both use the sensorManager it sets.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

	private final float[] smoothedValues;
	private SensorManager sensorManager;
	private Sensor accelerometer;

	private int shakeCount;
	private long lastShakeTime;

	private ShakeListener shakeListener;

	public ShakeDetector() {
		super();
		this.smoothedValues = new float[3];
	}

	public void initSensor(Context context) {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void startListening() {
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void stopListening() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// lastShakeTime is set only on the first spike or a reset, so the 750 ms window counts
		// from the first spike. For example, spikes at 0, 300 and 600 ms reach a count of 3 and
		// call onShake, and each further spike inside the window calls it again. A spike at 900 ms
		// resets the count to 1.
		float delta = this.computeShakeDelta(event);
		if (delta >= 6.0F) {
			if (this.shakeCount == 0) {
				++this.shakeCount;
				this.lastShakeTime = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - this.lastShakeTime < 750L) {
				++this.shakeCount;
				if (this.shakeCount >= 3 && this.shakeListener != null) {
					this.shakeListener.onShake();
				}
			} else {
				this.resetShakeCount();
				++this.shakeCount;
			}
		}
	}

	/**
	 * The filter is updated before the deltas are taken. For example, with a filtered value of 0
	 * and a raw 10, the filtered value becomes 2 and the delta is 8, which counts as a spike. The
	 * signed maximum is used, so only rises above the filtered value count.
	 */
	private float computeShakeDelta(SensorEvent event) {
		this.smoothedValues[0] = this.smoothValue(event.values[0], 0);
		this.smoothedValues[1] = this.smoothValue(event.values[1], 1);
		this.smoothedValues[2] = this.smoothValue(event.values[2], 2);
		float xDelta = event.values[0] - this.smoothedValues[0];
		float yDelta = event.values[1] - this.smoothedValues[1];
		float zDelta = event.values[2] - this.smoothedValues[2];
		return Math.max(Math.max(xDelta, yDelta), zDelta);
	}

	// Low-pass filter over the raw sensor values
	private float smoothValue(float value, int index) {
		// Keeps 0.8 of the previous filtered value and takes 0.2 of the new reading.
		return 0.8F * this.smoothedValues[index] + (1.0F - 0.8F) * value;
	}

	private void resetShakeCount() {
		this.shakeCount = 0;
		this.lastShakeTime = System.currentTimeMillis();
	}

	public void setShakeListener(ShakeListener listener) {
		this.shakeListener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
