/*
 * Wraps another DigestCalculator, passing through its algorithm identifier and output stream.
 * getDigest returns only the first length bytes of the base digest.
 */
package torrirex;

import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import java.io.OutputStream;

public class TruncatedDigestCalculator implements DigestCalculator {
   private final DigestCalculator baseCalculator;
   private final int length;

   /**
    * Defaults to 28 bytes: a 32-byte base digest loses its last 4.
    */
   public TruncatedDigestCalculator(DigestCalculator baseCalculator) {
      this(baseCalculator, 28);
   }

   public TruncatedDigestCalculator(DigestCalculator baseCalculator, int length) {
      this.baseCalculator = baseCalculator;
      this.length = length;
   }

   @Override
   public AlgorithmIdentifier getAlgorithmIdentifier() {
      return this.baseCalculator.getAlgorithmIdentifier();
   }

   @Override
   public OutputStream getOutputStream() {
      return this.baseCalculator.getOutputStream();
   }

   /**
    * Calls the base getDigest once per call. length must not exceed the base digest size or
    * arraycopy throws IndexOutOfBoundsException. A negative length fails earlier, with
    * NegativeArraySizeException.
    */
   @Override
   public byte[] getDigest() {
      byte[] truncated = new byte[this.length];
      System.arraycopy(this.baseCalculator.getDigest(), 0, truncated, 0, this.length);
      return truncated;
   }
}
