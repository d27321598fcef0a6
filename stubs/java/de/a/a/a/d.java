// Stand-in for greenDAO's IdentityScopeType (obfuscated de.a.a.a.d).
package de.a.a.a;

public enum d {
    Session
}
