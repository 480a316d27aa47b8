package app.dispatch2;

/**
 * Adds no behaviour; the constructor only passes the database to ChildClickListener.
 */
public abstract class AbstractCursorAdapter<T>extends ChildClickListener {
    public AbstractCursorAdapter(Database database) {
        super(database);
    }
}
