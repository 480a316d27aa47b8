package app.time;

/**
 * The model handed to the login, register and pattern presenters; it holds no state.
 */
public final class ApiExceptions {
}
