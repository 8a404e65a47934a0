package torrirex;

/** The public key a SharedSecret2 was agreed with; callers call no member of it. */
public interface AgreementPublicKey {
}
