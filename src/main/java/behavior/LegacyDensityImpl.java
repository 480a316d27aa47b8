/*
 * Deprecated empty subclass of ViewClickListener that adds no members of its own.
 */
package behavior;

import view.ViewClickListener;

@Deprecated
public final class LegacyDensityImpl extends ViewClickListener {
}
