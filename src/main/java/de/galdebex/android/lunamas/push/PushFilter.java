/*
 * Hook for parsed pushes; returning 1 suppresses the receiver's default notification.
 */
package de.galdebex.android.lunamas.push;

import de.galdebex.android.lunamas.push.model.PushMessage;

public interface PushFilter {

	int handlePush(PushMessage message);

}
