/*
 * Hands its byte array unchanged to fd and makes b() return d.a of a constant argument.
 */
package com.google.android.gms.common;

final class hf extends fd {

	hf(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return d.a("");
	}
	
	
}
