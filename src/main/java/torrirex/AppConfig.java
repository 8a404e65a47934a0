package torrirex;

/** Server addresses of the transcription service, set by TransferApplication at start-up. */
public class AppConfig {

    /** REST base of the transcription service (TransferApplication.setBaseUrl). */
    public static String baseUrl = "";

    /** WebSocket address of the transcription service (TransferApplication.setBaseUrl). */
    public static String wssUrl = "";

    /** Real-time transcription server that TranscriptEngine connects to. */
    public static String rttServer = "";
}
