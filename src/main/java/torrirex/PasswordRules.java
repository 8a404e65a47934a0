package torrirex;

/**
 * The server's password rules: a length range and, optionally, a pattern that a new password must
 * match, with the tip that tells them to the user.
 */
public class PasswordRules {
    private int secretMinimumLength;
    private int secretMaximumLength;
    /** A regular expression the whole password must match; empty means any. */
    private String pwdRegex;
    private String pwdRuleTip;

    public int getSecretMinimumLength() {
        return secretMinimumLength;
    }

    public int getSecretMaximumLength() {
        return secretMaximumLength;
    }

    public String getPwdRuleTip() {
        return pwdRuleTip;
    }

    /** True when the password is in the length range and matches the pattern (if any). */
    public boolean checkPwdRole(String pwd) {
        if (pwd == null) {
            return false;
        }
        if (secretMaximumLength > 0 && (pwd.length() < secretMinimumLength || pwd.length() > secretMaximumLength)) {
            return false;
        }
        return pwdRegex == null || pwdRegex.isEmpty() || pwd.matches(pwdRegex);
    }
}
