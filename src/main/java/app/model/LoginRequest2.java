/*
 * Four public String fields for a login request, all null until assigned.
 */
package app.model;

public final class LoginRequest2 {
    public String phone;
    public String reference;
    public String verifyCode;
    public String password;
}
