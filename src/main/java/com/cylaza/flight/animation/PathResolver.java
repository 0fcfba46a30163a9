/*
 * Callback returning a String resolved from a base and a name.
 */
package com.cylaza.flight.animation;

public interface PathResolver
{
    String resolve(String base, String name);
}
