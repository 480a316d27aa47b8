package app.resetpassword;

/**
 * Declares an empty interface used as the reset-password presenter's view type.
 */
public interface ResetPasswordView
{
}
