/*
 * Response envelope whose data is a list of PlanResult; it has no errorCode field.
 */
package app.model;

import java.util.List;

public final class ListResponse {
    public int code;
    public String msg;
    public List<PlanResult> data;
}
