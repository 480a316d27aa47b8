package app.data;

/**
 * The item an auto-login and an account reset start from; it holds no state.
 */
public final class LoginModel {
}
