/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.lifecycle;

public interface ListenerMarker
{
    
}
