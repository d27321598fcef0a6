// Stands in for the support library's activity class that MainActivity extends (obfuscated android.support.v7.a.ah).
package android.support.v7.a;

public class ah extends e {
}
