/*
 * Receives the callback that ShakeDetector fires after three quick spikes.
 */
package de.zalvelin.admin.j5vosn.utils;

public interface ShakeListener {

	void onShake();
}
