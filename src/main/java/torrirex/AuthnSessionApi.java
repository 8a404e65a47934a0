package torrirex;

/** The authentication center's session calls; RetrofitManager creates it, no caller uses a call of it yet. */
public interface AuthnSessionApi {
}
