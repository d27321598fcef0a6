/*
 * Holds a static two-element d array, set once at class initialization, of one i and one j.
 */
package com.google.android.gms.common;

final class h {
	static final d[] a = new d[] {  new  i(d.a("")),  new  j(d.a(""))};
	
}
