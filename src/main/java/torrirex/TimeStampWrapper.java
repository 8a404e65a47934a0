/*
 * Models an ASN.1 choice that holds either a generalized time or a CMS ContentInfo time-stamp
 * token. Each constructor sets one field and leaves the other null. toASN1Primitive and toString
 * test genTime first to pick the branch.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.cms.ContentInfo;
import java.util.Date;

public class TimeStampWrapper
        extends ASN1Object
        implements ASN1Choice {
    private final ASN1GeneralizedTime genTime;
    private final ContentInfo timeStampToken;

    public TimeStampWrapper(ASN1GeneralizedTime p_genTime) {
        genTime = p_genTime;
        timeStampToken = null;
    }

    public TimeStampWrapper(ContentInfo p_timeStampToken) {
        genTime = null;
        timeStampToken = p_timeStampToken;
    }

    /**
     * Converts the Date to a generalized time, so this always yields the time branch.
     */
    public TimeStampWrapper(Date date) {
        this(new ASN1GeneralizedTime(date));
    }

    /**
     * Returns an existing wrapper unchanged, wraps a generalized time, parses any other non-null
     * object as ContentInfo, and maps null to null.
     */
    public static TimeStampWrapper getInstance(
            Object obj) {
        if (obj instanceof TimeStampWrapper) {
            return (TimeStampWrapper) obj;
        } else if (obj instanceof ASN1GeneralizedTime) {
            return new TimeStampWrapper(ASN1GeneralizedTime.getInstance(obj));
        } else if (null != obj) {
            return new TimeStampWrapper(ContentInfo.getInstance(obj));
        } else {
            return null;
        }
    }

    public static TimeStampWrapper getInstance(
            ASN1TaggedObject line,
            boolean explicit) {
        // The explicit flag is ignored, and the tagged object's explicit base object is always
        // unwrapped before dispatch.
        return getInstance(line.getExplicitBaseObject());
    }

    public ASN1GeneralizedTime getGenTime() {
        return genTime;
    }

    public ContentInfo getTimeStampToken() {
        return timeStampToken;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        if (genTime != null) {
            return genTime;
        } else {
            return timeStampToken.toASN1Primitive();
        }
    }

    @Override
    public String toString() {
        if (genTime != null) {
            return genTime.toString();
        } else {
            return timeStampToken.toString();
        }
    }
}
