/*
 * Holds a login model and its view together as two public, mutable fields.
 */
package app.login;

import app.time.ApiExceptions;

/**
 * 登录上下文持有者
 */
public final class LoginContext {
    public ApiExceptions model;
    public LoginView view;

    public LoginContext(ApiExceptions model, LoginView view) {
        this.model = model;
        this.view = view;
    }
}
