package torrirex;

/**
 * The key a SharedSecret2 was agreed with; ParametersHolder builds one, saying whether it is the
 * private half.
 */
public abstract class AgreementPublicKey {
    private final boolean privateKey;

    protected AgreementPublicKey(boolean privateKey) {
        this.privateKey = privateKey;
    }

    public boolean isPrivate() {
        return privateKey;
    }
}
