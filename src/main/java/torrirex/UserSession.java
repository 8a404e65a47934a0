package torrirex;

/**
 * What the CA password login form holds while the user logs in: the account, the password and the
 * two check boxes (remember password, log in automatically).
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    public String currentUserName = "";
    public String currentPassword = "";
    public boolean koalCaRemberPasseord;
    public boolean koalCaAutoLogin;

    public static UserSession getInstance() {
        return INSTANCE;
    }
}
