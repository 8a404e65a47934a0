/*
 * Wraps a BouncyCastle DirectoryString as an ASN1Object, so the wrapper encodes exactly as the
 * DirectoryString does. getInstance turns existing objects into the wrapper.
 */
package torrirex;

import org.bouncycastle.asn1.x500.DirectoryString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public class InformationWrapper extends ASN1Object {
    private DirectoryString information;

    private InformationWrapper(DirectoryString information) {
        super();
        this.information = information;
    }

    public InformationWrapper(String information) {
        this(new DirectoryString(information));
    }

    /**
     * Returns the same object for a wrapper and null for null. Any other input is wrapped as
     * whatever DirectoryString.getInstance makes of it.
     */
    public static InformationWrapper getInstance(Object obj) {
        if (obj instanceof InformationWrapper) {
            return (InformationWrapper) obj;
        } else if (obj != null) {
            return new InformationWrapper(DirectoryString.getInstance(obj));
        }

        return null;
    }

    public DirectoryString getInformation() {
        return information;
    }

    /**
     * Returns the primitive form of the information value.
     *
     * @return the primitive object
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        return information.toASN1Primitive();
    }
}
