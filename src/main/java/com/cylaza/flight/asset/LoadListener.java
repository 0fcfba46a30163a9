/*
 * Marker type taken by loadGame; it declares no methods.
 */
package com.cylaza.flight.asset;

public interface LoadListener{
}
