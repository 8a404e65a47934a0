package torrirex;

/**
 * One name/value pair of a request body built by MessageSender.getJsonString.
 */
public class JsonParam {

    public final String name;
    public final String value;

    public JsonParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
