package torrirex;

/** What LoginParameterProvider reads out of login data; callers read no member of it yet. */
public class LoginParameters {
}
