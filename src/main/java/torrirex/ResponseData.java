/*
 * Carries five public mutable fields: three strings and two Objects.
 */
package torrirex;

public class ResponseData {
    public Object payload;
    public String name;
    public String value;
    public String label;
    public Object extra;
}
