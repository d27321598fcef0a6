/*
 * Hands its byte array unchanged to fd and makes b() return d.a of a constant argument.
 */
package com.google.android.gms.common;

final class gx extends fd {

	gx(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return d.a("");
	}
	
	
}
