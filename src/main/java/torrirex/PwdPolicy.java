package torrirex;

/**
 * The account's password expiry policy: how many days are left (pwdEndTime), the reminder days
 * ("7,3,1": remind when that many days or fewer are left), and the texts of the reminder.
 */
public class PwdPolicy {
    private int pwdEndTime;
    private int pwdValidTime;
    private String notExpireHintPolicy;
    private String hintHeader;
    private String hintContent;
    private boolean changePwd;

    public int getPwdEndTime() {
        return pwdEndTime;
    }

    public int getPwdValidTime() {
        return pwdValidTime;
    }

    public String getNotExpireHintPolicy() {
        return notExpireHintPolicy;
    }

    public String getHintHeader() {
        return hintHeader;
    }

    public String getHintContent() {
        return hintContent;
    }

    /** True when the password must be changed now (it has expired). */
    public boolean isChangePwd() {
        return changePwd;
    }

    /**
     * Whether to show the reminder: always when the password must be changed; else when the days
     * left are within the largest reminder day and differ from lastShownEndTime, the days left
     * when it was last shown.
     */
    public boolean needShowDialog(long lastShownEndTime) {
        if (changePwd) {
            return true;
        }
        int largest = -1;
        if (notExpireHintPolicy != null) {
            for (String part : notExpireHintPolicy.split(",")) {
                try {
                    largest = Math.max(largest, Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                    // not a day count
                }
            }
        }
        return pwdEndTime <= largest && pwdEndTime != lastShownEndTime;
    }
}
