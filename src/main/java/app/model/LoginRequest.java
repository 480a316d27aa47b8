/*
 * Request body for login, holding phone, device, identity, nick, password and verification code
 * strings.
 */
package app.model;

public final class LoginRequest {
    public String phone;
    public String deviceID;
    public String openId;
    public String nick;
    public String password;
    public String vertifyCode;
}
