/*
 * Response message that adds a success flag beside the inherited fields; toString prints all of
 * them, with jsonBody in single quotes.
 */
package koal.pkilib.api;

public class PkiResponse extends response {
    /**
     * Each service's request helper sets this to the boolean returned by requestSync.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "PkiResponse{" +
                "success=" + success +
                ", respid=" + super.respid +
                ", msgType=" + super.msgType +
                ", version=" + super.version +
                ", errCode=" + super.errCode +
                ", extend=" + super.extend +
                ", jsonBody='" + super.jsonBody + '\'' +
                '}';
    }
}
