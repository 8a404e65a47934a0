package torrirex;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public class InformationWrapper extends ASN1Object {
    private ASN1StringValue information;

    private InformationWrapper(ASN1StringValue information) {
        super();
        this.information = information;
    }

    public InformationWrapper(String information) {
        this(new ASN1StringValue(information));
    }

    public static InformationWrapper getInstance(Object obj) {
        if (obj instanceof InformationWrapper) {
            return (InformationWrapper) obj;
        } else if (obj != null) {
            return new InformationWrapper(ASN1StringValue.getInstance(obj));
        }

        return null;
    }

    public ASN1StringValue getInformation() {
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
