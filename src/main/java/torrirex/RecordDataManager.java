package torrirex;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Audio buffers queued by TransferSDKHelper.sendAudioData; RecordThread sends them, in order, over
 * the open transcription socket while running is true. One instance is shared through instance.
 */
public class RecordDataManager {

    public static RecordDataManager instance;

    public final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    public volatile boolean running;
    public RecordThread thread;

    public class RecordThread extends Thread {
        @Override
        public void run() {
            while (running) {
                byte[] buffer;
                try {
                    buffer = audioQueue.poll(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return;
                }
                TranscriptSocket socket = TranscriptEngine.socketClient;
                // Buffers taken while no socket is open are dropped.
                if (buffer != null && socket != null && socket.isOpen()) {
                    socket.send(buffer);
                }
            }
        }
    }
}
