/*
 * Generic server reply envelope: two integer codes, a message and a typed data payload.
 */
package app.model;

public final class ApiResponse<T>{
    public int code;
    public int errorCode;
    public String msg;
    public T data;
}
