/*
 * Holds a static two-element d array, set once at class initialization, of one hc and one hd.
 */
package com.google.android.gms.common;

final class hb {
	
	static final d[] a = new d[] {  new hc(d.a("")),  new hd(d.a(""))};
	
}
