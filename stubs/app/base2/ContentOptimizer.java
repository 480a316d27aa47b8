// Stand-in for a library-internal continuation (not in this tree): after the reauthentication it hands on the original sign-in result.
package app.base2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class ContentOptimizer implements Continuation<Void, Object> {
    public final Object data;
    public final int kind;

    public ContentOptimizer(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        task.getResult(Exception.class);
        return data;
    }
}
