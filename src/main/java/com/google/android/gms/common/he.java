/*
 * Holds a static two-element d array, set once at class initialization, of one hf and one hg.
 */
package com.google.android.gms.common;

final class he {

	static final d[] a = new d[] {  new hf(d.a("")),  new hg(d.a(""))};
	
}
