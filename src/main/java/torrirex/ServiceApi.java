package torrirex;

/** The application server's calls; RetrofitManager creates it, no caller uses a call of it yet. */
public interface ServiceApi {
}
