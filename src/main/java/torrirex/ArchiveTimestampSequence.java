package torrirex;

import java.util.Enumeration;

public class ArchiveTimestampSequence extends e1 {
    private k1 archiveTimestamps;

    /**
     * Returns the argument itself if it is already this type, null for null, and otherwise parses
     * it as k1.
     */
    public static ArchiveTimestampSequence getInstance(Object obj) {
        if (obj instanceof ArchiveTimestampSequence) {
            return (ArchiveTimestampSequence) obj;
        }

        if (obj != null) {
            return new ArchiveTimestampSequence(k1.getInstance(obj));
        }

        return null;
    }

    private ArchiveTimestampSequence(
            k1 seq) {

        v0 timestamps = new v0();

        Enumeration en = seq.getObjects();
        while (en.hasMoreElements()) {
            // Every element is converted through ml.getInstance.
            timestamps.add(ml.getInstance(en.nextElement()));
        }

        this.archiveTimestamps = new sz1(timestamps);
    }

    public ArchiveTimestampSequence(
            ml atv) {
        this.archiveTimestamps = new sz1(atv);
    }

    public ArchiveTimestampSequence(
            ml[] ats) {
        this.archiveTimestamps = new sz1(ats);
    }

    /**
     * Leaves this object unchanged; returns a new sequence with the existing entries followed by
     * ats.
     */
    public ArchiveTimestampSequence append(
            ml ats) {

        v0 nats = new v0();
        for (int i = 0; i != archiveTimestamps.size(); i++) {
            nats.add(archiveTimestamps.getObjectAt(i));
        }

        nats.add(ats);

        return new ArchiveTimestampSequence(new sz1(nats));
    }

    public ml[] getArchiveTimestamps() {
        ml[] result = new ml[archiveTimestamps.size()];
        for (int i = 0; i != result.length; i++) {
            result[i] = ml.getInstance(archiveTimestamps.getObjectAt(i));
        }

        return result;
    }

    @Override
    public j1 toASN1Primitive() {
        return archiveTimestamps;
    }
}
