package torrirex;

/** The domain parameters a ParametersHolder carries; it only stores and returns them. Written from its caller. */
public class DomainParameters {
}
