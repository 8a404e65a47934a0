package torrirex;

import static org.junit.Assert.assertEquals;

import com.zentafen.kzt.ssologin.SsoError;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-on client before any auth init has loaded the login types' configs. Its own class (and so
 * its own JVM): the client is a process-wide singleton whose configs, once loaded, stay.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoClientBeforeAuthInitTest {
    @Test
    public void passwordLoginBeforeAuthInitGivesAnErrorResult() {
        ApiResult<LoginResult> login = SsoClientImpl.getInstance().loginByPwd(AuthnType.PWD.getType(), "alice", "Secret#1", "");
        assertEquals(SsoError.ERROR_AUTH_TYPE_CONFIG_NULL.getCode(), login.getCode());
    }
}
