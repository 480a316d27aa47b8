/*
 * Component factory whose kind picks one of three builds from two stored objects. Kind 0 makes a
 * PageTitles, kind 1 defers to FunctionsRegistrar, and any other kind runs another component's
 * factory inside a trace section. The meaning of first and second depends on kind, so they must
 * match the casts below.
 */
package functions.component;

import android.os.Trace;

import com.google.firebase.functions.FunctionsRegistrar;

import java.util.concurrent.Executor;

import app.time.ApiKeyConfig;

import pages.PageTitles;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

public final class ComponentFactoryImpl implements ComponentFactory {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComponentFactoryImpl(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object create(ComponentContainer it) {
        switch (this.kind) {
            case 0:
                // For kind 0 both stored objects must be Qualified keys that name the two
                // executors passed to PageTitles.
                Qualified qualified = (Qualified) this.first;
                Qualified qualified2 = (Qualified) this.second;
                return new PageTitles(it.getProvider(ApiKeyConfig.class), (Executor) it.get(qualified), (Executor) it.get(qualified2));
            case 1:
                return FunctionsRegistrar.OooO00o((Qualified) this.first, (Qualified) this.second, it);
            default:
                // Other kinds expect a String tag first and a Component second; wrong types fail
                // with ClassCastException.
                String tag = (String) this.first;
                Component registration = (Component) this.second;
                // Wrap the component's creation in a named trace section
                try {
                    Trace.beginSection(tag);
                    return registration.getFactory().create(it);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
