package torrirex;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * State shared across the screens of one run: the event buses between screens, the conversation
 * that is open, and a few hand-over values.
 */
public class AppState {

    /** Action of the broadcast that carries a call invitation to the call screens. */
    public static final String ACTION_VOIP_RECEIVER = "cn.jalroren.axchat.ACTION_VOIP_RECEIVER";

    /** Conversation changes (ConversationEvent: 1000 update, 1002 cleared, 1003 dismissed, ...). */
    public static final EventBus conversationBus = new EventBus();
    /** Member changes of a running call. */
    public static final EventBus videoMemberBus = new EventBus();
    /** Events from web pages to the screens that host them. */
    public static final EventBus webviewEventBus = new EventBus();

    /** Unsent text of each conversation (by toId), kept while the app runs. */
    public static final Map<String, String> chatRoughDraft = new ConcurrentHashMap<>();

    /** A URL too long for an Intent extra, handed to the web view screen. */
    public static String largeUrl;
    /** 1 after a group was dismissed from its management screen. */
    public static int dismissGroupStatus;
    /** 1 while a business card is being sent from the contact screen. */
    public static int sendBusinessCardStatus;
    /** The user who invited us to the call being shown. */
    public static String otherUserId;
    /** Set when the process was killed in the background; the next start goes through the splash. */
    public static boolean isKilled;

    private static ConversationInfo currentConversation;
    private static final AppState INSTANCE = new AppState();
    private static boolean baiduMapReady;

    private final Map<String, Future<?>> downloadTasks = new ConcurrentHashMap<>();

    public static AppState getInstance() {
        return INSTANCE;
    }

    public static ConversationInfo getCurrentConversation() {
        return currentConversation;
    }

    public static void setCurrentConversation(ConversationInfo conversation) {
        currentConversation = conversation;
    }

    /** Marks the map SDK as set up for this run (the map screens set it up once). */
    public static void baiduMapInit() {
        baiduMapReady = true;
    }

    /** Keeps a running download so that it can be found again by its id. */
    public void pushDownloadTask(String id, Future<?> future) {
        if (id != null && future != null) {
            downloadTasks.put(id, future);
        }
    }
}
