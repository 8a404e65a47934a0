package torrirex;

/** Supertype of DigestProvider; callers call no member of it. */
public interface BaseProvider {
}
