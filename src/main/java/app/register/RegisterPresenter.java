/*
 * Holds the register view and its ApiExceptions model for the register observers.
 */
package app.register;

import app.time.ApiExceptions;

public final class RegisterPresenter
{
    public RegisterView view;
    public ApiExceptions model;
    
    public RegisterPresenter(final RegisterView view, final ApiExceptions model) {
        this.view = view;
        this.model = model;
    }
}
