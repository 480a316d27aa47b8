/*
 * Deprecated empty subclass of EventBus that adds no members of its own.
 */
package behavior;

import event.EventBus;

@Deprecated
public final class LegacyDensity extends EventBus {

}
