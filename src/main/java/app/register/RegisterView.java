/*
 * Declares an empty interface used as the register presenter's view type.
 */
package app.register;

public interface RegisterView
{
}
