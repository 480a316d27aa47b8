// Stand-in for the Firebase Functions component that ComponentFactoryImpl builds (not served): the
// app registry's provider and the two executors it is built with.
package pages;

import com.google.firebase.inject.Provider;

import java.util.concurrent.Executor;

public final class PageTitles {
    public final Provider<?> appProvider;
    public final Executor liteExecutor;
    public final Executor uiExecutor;

    public PageTitles(Provider<?> appProvider, Executor liteExecutor, Executor uiExecutor) {
        this.appProvider = appProvider;
        this.liteExecutor = liteExecutor;
        this.uiExecutor = uiExecutor;
    }
}
