package app.login;

/**
 * The screen that an auto-login reports to (SplashActivity); LoginResultCallback casts it back.
 */
public interface LoginView {
}
