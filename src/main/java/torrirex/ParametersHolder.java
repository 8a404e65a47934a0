/*
 * Pairs the forEncryption flag handed to AgreementPublicKey with DomainParameters that
 * getParameters returns as given.
 */
package torrirex;

public class ParametersHolder extends AgreementPublicKey {

	private DomainParameters params;

	public ParametersHolder(boolean forEncryption, DomainParameters params) {
		super(forEncryption);

		this.params = params;
	}

	public DomainParameters getParameters() {
		return params;
	}
}
