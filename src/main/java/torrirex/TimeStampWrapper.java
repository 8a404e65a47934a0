package torrirex;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.cms.ContentInfo;
import java.util.Date;

/**
 * Holds exactly one of a generalized time or a time-stamp token. The other field is always null.
 */
public class TimeStampWrapper
        extends EncodableAsn1Object
        implements Asn1Choice {
    private final GeneralizedTimeValue genTime;
    private final ContentInfo timeStampToken;

    public TimeStampWrapper(GeneralizedTimeValue p_genTime) {
        genTime = p_genTime;
        timeStampToken = null;
    }

    public TimeStampWrapper(ContentInfo p_timeStampToken) {
        genTime = null;
        timeStampToken = p_timeStampToken;
    }

    public TimeStampWrapper(Date date) {
        this(new GeneralizedTimeValue(date));
    }

    public static TimeStampWrapper getInstance(
            Object obj) {
        if (obj instanceof TimeStampWrapper) {
            return (TimeStampWrapper) obj;
        } else if (obj instanceof GeneralizedTimeValue) {
            return new TimeStampWrapper(GeneralizedTimeValue.getInstance(obj));
        } else if (null != obj) {
            return new TimeStampWrapper(ContentInfo.getInstance(obj));
        } else {
            return null;
        }
    }

    public static TimeStampWrapper getInstance(
            TaggedAsn1Object line,
            boolean explicit) {
        // The explicit flag is ignored, and the tagged object's content is always unwrapped.
        return getInstance(line.getObject());
    }

    public GeneralizedTimeValue getGenTime() {
        return genTime;
    }

    public ContentInfo getTimeStampToken() {
        return timeStampToken;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // genTime decides the branch because exactly one of the two fields is set.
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
