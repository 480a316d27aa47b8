/*
 * Base for components that may be initialized only once. initialize runs the subclass hook, bumps
 * a counter on the owner and marks the component ready, after which checkInitialized stops
 * throwing.
 */
package app.measurement;

public abstract class Component extends ClientComponent {
    public boolean initialized;

    public Component(UploadController owner) {
        super(owner);
        this.owner.attemptCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract void onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The flag is set only after this hook returns, so a throwing hook leaves the component
        // uninitialized and callable again.
        onInitialize();
        this.owner.batchIndex++;
        this.initialized = true;
    }
}
