package app.callback;

/**
 * Executes a Work and hands its computed value back to the caller.
 */
public interface Runner {

    /** 수행할 작업 */
    interface Work<T> {
        T compute();
    }

    /** 작업을 수행 후 리턴 */
    <T> T execute(Work<T> work);
}
