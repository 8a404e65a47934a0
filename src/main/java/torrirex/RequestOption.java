/*
 * Collects the headers and the tag of one request through a Builder, then holds them.
 */
package torrirex;

import java.util.HashMap;
import java.util.Map;

/** The headers and the tag (to cancel it by) of one request. */
public class RequestOption {

    private final Map<String, String> headers;
    private final Object tag;

    private RequestOption(Builder builder) {
        // The built option shares the builder's map, so header() calls made after build() change
        // headers already built.
        this.headers = builder.headers;
        this.tag = builder.tag;
    }

    public Map<String, String> getHeaders() { return headers; }
    public Object getTag() { return tag; }

    public static class Builder {
        private final Map<String, String> headers = new HashMap<>();
        private Object tag;

        public Builder header(String name, String value) {
            // A repeated name replaces the earlier value; HashMap also accepts a null name.
            headers.put(name, value);
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestOption build() {
            return new RequestOption(this);
        }
    }
}
