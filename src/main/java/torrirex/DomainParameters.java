package torrirex;

/** The domain parameters a ParametersHolder carries; it only stores and returns them. */
public class DomainParameters {
}
