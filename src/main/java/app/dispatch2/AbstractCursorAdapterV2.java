package app.dispatch2;

/**
 * Adds no behaviour; the constructor only passes the database to ChildClickListener.
 */
public abstract class AbstractCursorAdapterV2<T>extends ChildClickListener {
    public AbstractCursorAdapterV2(Database database) {
        super(database);
    }
}
