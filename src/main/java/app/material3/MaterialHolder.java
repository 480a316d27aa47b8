package app.material3;

import disposable.TaskDisposable;

/**
 * Shared by a request and its subscriber; setting view to null mutes results.
 */
public final class MaterialHolder
{
    public TaskDisposable subscriber;
    public ContentOptimizer view;
    
    public MaterialHolder(final ContentOptimizer view) {
        this.view = view;
    }
}
