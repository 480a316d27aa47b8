/*
 * Request body for the verify-code endpoint: a phone string and an integer business code.
 */
package app.model;

public final class CodeRequest {
    public String phone;
    public int businessCode;
}
