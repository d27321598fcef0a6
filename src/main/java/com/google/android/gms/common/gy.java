/*
 * Holds a static two-element d array, set once at class initialization, of one gz and one ha.
 */
package com.google.android.gms.common;

final class gy {
	static final d[] a = new d[] {  new gz(d.a("")),  new ha(d.a(""))};
	
}
