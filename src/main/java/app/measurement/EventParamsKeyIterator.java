/*
 * Iterates the keys of an EventParams bundle by reading the bundle's key set live, and refuses
 * removal.
 */
package app.measurement;

import java.util.Iterator;

public final class EventParamsKeyIterator implements Iterator {
    public final Iterator<String> keyIterator;

    public EventParamsKeyIterator(EventParams eventParams) {
        this.keyIterator = eventParams.bundle.keySet().iterator();
    }

    @Override
    public final void remove() {
        // Removal is refused so iteration cannot change the wrapped bundle.
        throw new UnsupportedOperationException("Remove not supported");
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.keyIterator.next();
    }
}
