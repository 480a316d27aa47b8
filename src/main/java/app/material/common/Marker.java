/*
 * An empty interface with no methods, so implementing it adds no behaviour.
 */
package app.material.common;

public interface  Marker{
}
