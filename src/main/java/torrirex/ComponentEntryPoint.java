package torrirex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the components and entry points that a generated injector belongs to (SmsLoginInjector). */
@Retention(RetentionPolicy.CLASS)
public @interface ComponentEntryPoint {
    String[] components();

    String[] entryPoints();
}
