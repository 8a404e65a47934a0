package torrirex;

/**
 * Outcome of the CA login that CaManager runs.
 */
public interface KoalLoginListener {
    void onSuccess(String result);

    void onFail(String code, String message);
}
