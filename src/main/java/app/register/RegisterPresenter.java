package app.register;

import app.time.RegisterModel;

/**
 * Holds the register view and model; subscribers read view directly.
 */
public final class RegisterPresenter
{
    public RegisterView view;
    public RegisterModel model;
    
    public RegisterPresenter(final RegisterView view, final RegisterModel model) {
        this.view = view;
        this.model = model;
    }
}
