package torrirex;

/**
 * The sign-on ticket the authentication server hands back after a login, with how long it lives.
 */
public class LoginTicket {
    private String ticket;
    private int expireIn;
    private long expireTime;
    private String autoTicketKey;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getExpireIn() {
        return expireIn;
    }

    /** Absolute expiry in seconds since the epoch. */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setAutoTicketKey(String autoTicketKey) {
        this.autoTicketKey = autoTicketKey;
    }

    public String getAutoTicketKey() {
        return autoTicketKey;
    }
}
