package auth.credentials;

import app.api2.o000OO0O_2;

/** Holds a result. */
@Deprecated()
public final class ResultHolder {

    /**
     * Public and mutable. It starts null, and nothing in this class sets it.
     */
    public o000OO0O_2 result;

}
