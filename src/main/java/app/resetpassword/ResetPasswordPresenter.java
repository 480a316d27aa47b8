/*
 * Holds the reset-password view and its AppUtils model for the reset-password observers.
 */
package app.resetpassword;

import app.pkginfo.AppUtils;

public final class ResetPasswordPresenter
{
    public ResetPasswordView view;
    public AppUtils model;
    
    public ResetPasswordPresenter(final ResetPasswordView view, final AppUtils model) {
        this.view = view;
        this.model = model;
    }
}
