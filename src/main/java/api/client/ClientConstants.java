/*
 * An empty final class with no members or behavior.
 */
package api.client;

public final class ClientConstants
{
}
