/*
 * Makes seed bytes from thread timing: a background thread spins a shared volatile counter while
 * the caller samples it each time it changes. Fast mode keeps one byte per sample; slow mode keeps
 * only the low bit.
 */
package torrirex;

public class SeedGenerator {

	public byte[] generateSeed(int numBytes, boolean fast) {
		CounterEntropySource ces = new CounterEntropySource();
		return ces.generateSeed(numBytes, fast);
	}

	public class CounterEntropySource implements Runnable {

		private volatile int counter = 0;
		private volatile boolean stop = false;

		private CounterEntropySource() {
		}

		public byte[] generateSeed(final int numBytes, boolean fast) {
			final Thread t = new Thread(this);
			final byte[] rv = new byte[numBytes];
			counter = 0;
			stop = false;
			t.start();
			// Slow mode needs eight samples per byte, so 4 bytes take 32 samples.
			final int endCount = fast ? numBytes : numBytes * 8;
			int last = 0;
			for (int i = 0; i < endCount; ++i) {
				while (counter == last) {
					try {
						Thread.sleep(1);
					} catch (final InterruptedException e) {
						// Do nothing
					}
				}
				last = counter;
				if (fast) {
					rv[i] = (byte) (last & 0xff);
				} else {
					final int index = i / 8;
					// Each sampled low bit is shifted into the current byte, so eight samples fill
					// it, with the first sample ending up as the top bit.
					rv[index] = (byte) ((rv[index] << 1) | (last & 1));
				}
			}
			// Setting stop ends the spinning thread's loop; the thread is not joined.
			stop = true;
			return rv;
		}

		@Override
		public void run() {
			while (!stop) {
				++counter;
			}
		}
	}
}
