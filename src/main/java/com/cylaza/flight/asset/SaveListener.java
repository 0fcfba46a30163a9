/*
 * Marker type taken by saveGame; it declares no methods.
 */
package com.cylaza.flight.asset;

public interface SaveListener{
}
