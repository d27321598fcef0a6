package com.google.android.gms.common;

final class gw extends fd {

	gw(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
	    String o1 = "";
	    byte[] bytes = d.a(o1);

		return bytes;
	}
	
	
}
