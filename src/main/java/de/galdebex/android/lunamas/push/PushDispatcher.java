/*
 * Process-wide singleton that holds at most one PushFilter. The receiver passes each parsed push
 * to dispatch, which returns the filter's result, or 0 when no filter is set.
 */
package de.galdebex.android.lunamas.push;

import de.galdebex.android.lunamas.push.model.PushMessage;

public class PushDispatcher {

	static public PushDispatcher instance;
	
	private PushFilter handler;
	
	
	private PushDispatcher() {
		instance = this;
	}
	
	
	static public synchronized PushDispatcher getInstance() {
		if (PushDispatcher.instance == null)
			PushDispatcher.instance = new PushDispatcher();
		return PushDispatcher.instance;
	}
	
	
	/**
	 * A null argument is ignored, so a filter can be replaced but never cleared.
	 */
	public void setHandler(PushFilter handler) {
		if (handler != null)
			this.handler = handler;
	}
	
	
	public int dispatch(PushMessage message) {
		if (handler == null)
			return 0;
		return handler.handlePush(message);
	}
	
}
