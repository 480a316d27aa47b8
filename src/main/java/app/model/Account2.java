/*
 * Mutable account data holder whose public fields are also reachable through matching getters and
 * setters that read and write them directly, with no validation.
 */
package app.model;

public final class Account2 {
    public int balance;
    public String ownedref;
    public String phone;
    public String record;
    public int state;
    public String stateInfo;

    /**
     * Leaves balance and state at 0 and the four String fields null until setters run.
     */
    public Account2() {
    }

    public int getBalance() {
        return this.balance;
    }

    public String getOwnedref() {
        return this.ownedref;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRecord() {
        return this.record;
    }

    public int getState() {
        return this.state;
    }

    public String getStateInfo() {
        return this.stateInfo;
    }

    /**
     * Stores any int, negative included, with no range check.
     */
    public void setBalance(int i) {
        this.balance = i;
    }

    public void setOwnedref(String str) {
        this.ownedref = str;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public void setRecord(String str) {
        this.record = str;
    }

    public void setState(int i) {
        this.state = i;
    }

    public void setStateInfo(String str) {
        this.stateInfo = str;
    }
}
