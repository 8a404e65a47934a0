/*
 * Adapts a JCE Mac to the MacEngine interface by forwarding each call to the wrapped instance.
 * setKey must run before update or calculateMAC, because a Mac must be initialised first. The
 * algorithm name given at construction is used for every key that setKey builds.
 */
package torrirex;

import java.security.InvalidKeyException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class JceMacAdapter implements MacEngine {
  private Mac mac;
  private final String algorithm;

  public JceMacAdapter(Mac mac, String algorithm) {
    this.mac = mac;
    this.algorithm = algorithm;
  }

  @Override
  public byte[] calculateMAC() {
    // doFinal also resets the Mac, so the next message can be processed with the same key.
    return mac.doFinal();
  }

  @Override
  public int getMacLength() {
    return mac.getMacLength();
  }

  @Override
  public void reset() {
    mac.reset();
  }

  @Override
  public void setKey(byte[] keyBytes, int offset, int length) {
    try {
      mac.init(new SecretKeySpec(keyBytes, offset, length, algorithm));
    } catch (InvalidKeyException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  @Override
  public void update(byte[] bytes, int i, int cnt) {
    mac.update(bytes, i, cnt);
  }
}
