package app.dispatch2;

import db.SupportDatabase;

public interface DatabaseProvider {
    /**
     * May return null, as NoOpSupportDatabase does.
     */
    SupportDatabase getWritableDatabase();
}
