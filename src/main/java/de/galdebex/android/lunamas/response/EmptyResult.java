/*
 * Declares no fields or methods, so instances carry no response data.
 */
package de.galdebex.android.lunamas.response;

public class EmptyResult {
}
