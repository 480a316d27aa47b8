// Stand-in for Firebase Functions' component registrar (not served): its factory hands out the
// one FirebaseFunctions stand-in, whatever executors the container holds.
package com.google.firebase.functions;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public final class FunctionsRegistrar {
    private FunctionsRegistrar() {
    }

    public static FirebaseFunctions OooO00o(Qualified liteExecutor, Qualified uiExecutor, ComponentContainer container) {
        return FirebaseFunctions.getInstance();
    }
}
