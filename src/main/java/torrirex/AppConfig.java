package torrirex;

/** Server addresses of the transcription service, set by TransferApplication at start-up. */
public class AppConfig {

    /** REST base of the transcription service (TransferApplication.setBaseUrl). */
    public static String baseUrl = "";

    /** WebSocket address of the transcription service (TransferApplication.setBaseUrl). */
    public static String wssUrl = "";

    /** Real-time transcription server that TranscriptEngine connects to. */
    public static String rttServer = "";

    /** A value of the app's config (the server's config.json, ImConstants.config) as type, or null. */
    public static <T> T getValue(String key, Class<T> type) {
        return cn.jalroren.axchat.im.constants.ImConstants.getConfig().getObject(key, type);
    }
}
