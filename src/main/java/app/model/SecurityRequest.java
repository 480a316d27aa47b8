/*
 * Request body for the updateSecurity and markDead calls: phone, code, password and type.
 */
package app.model;

public final class SecurityRequest {
    public String phone;
    public String verifyCode;
    public String password;
    public int type;
}
