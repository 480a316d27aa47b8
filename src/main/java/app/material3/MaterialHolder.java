/*
 * Shared state between a material task and its observer: the target view and the subscription's
 * Disposable.
 */
package app.material3;

import io.reactivex.disposables.Disposable;

public final class MaterialHolder
{
    /**
     * Set by MaterialSubscriber.onSubscribe; stays null until the observer is subscribed.
     */
    public Disposable subscriber;
    public ContentOptimizer view;
    
    public MaterialHolder(final ContentOptimizer view) {
        this.view = view;
    }
}
