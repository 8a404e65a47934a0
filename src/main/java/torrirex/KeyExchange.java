package torrirex;

/** A GM TLS key exchange as KeyExchangeFactory hands it out; no caller reads a member of it. */
public interface KeyExchange {
}
