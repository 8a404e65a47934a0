/*
 * Wraps the default DefaultMessage instance as a ProtoMessage request.
 */
package torrirex;

public class DefaultProtoRequest extends ProtoMessage {

    public DefaultProtoRequest() throws Exception {
        super(DefaultMessage.getDefaultInstance());
    }
}
