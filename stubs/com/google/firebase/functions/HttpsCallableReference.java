// Stand-in for Firebase Functions (a hosted service, not served): a named callable.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            return Tasks.forResult(new HttpsCallableResult(FirebaseFunctions.run(name, data)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
