/*
 * Request message whose toString lists the inherited reqid, msgType, version, extend and jsonBody
 * fields, with jsonBody in single quotes.
 */
package koal.pkilib.api;

public class PkiRequest extends request {

    @Override
    public String toString() {
        return "PkiRequest{" +
                "reqid=" + super.reqid +
                ", msgType=" + super.msgType +
                ", version=" + super.version +
                ", extend=" + super.extend +
                ", jsonBody='" + super.jsonBody + '\'' +
                '}';
    }
}
