/*
 * A Runnable given to PhoneInputUtils.bindWatchers for the phone field. Each run re-checks the
 * button states through onInputChanged.
 */
package register;

public final class RegisterCheckTask implements Runnable {
    public final RegisterActivity activity;

    public RegisterCheckTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RegisterActivity.onInputChanged(this.activity);
    }
}
