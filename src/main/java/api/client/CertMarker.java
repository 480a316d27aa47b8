/*
 * Empty marker interface; it declares no methods and only tags implementing types.
 */
package api.client;

public interface CertMarker {
}
