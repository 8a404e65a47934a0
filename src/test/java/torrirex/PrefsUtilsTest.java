/*
 * Round-trips PrefsUtils values on the Robolectric application and checks UrlUtils.checkHttpUrl.
 * Before anything is saved the getters give their defaults: null for the strategy list and an
 * unknown cert subject, and true for first run. They also give the fallback passed in for the last
 * auth type, and an empty string for a login type with no saved username.
 */
package torrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {

    @Before
    public void setUp() {
        // The application is handed to AppContextHolder before any PrefsUtils call in each test.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signOnStateIsKeptAcrossReads() {
        // the server config screen runs the strategy check while no list has been stored
        assertNull(PrefsUtils.getStrategyList());
        PrefsUtils.saveStrategyList(new ArrayList<>());
        // An empty list is stored as non-null, so a later read tells a saved empty list from none
        // at all.
        assertNotNull(PrefsUtils.getStrategyList());

        assertTrue(PrefsUtils.getFirstRunState());
        PrefsUtils.saveFirstRunState(false);
        assertFalse(PrefsUtils.getFirstRunState());

        assertEquals("pwd", PrefsUtils.getLastAuthType("pwd"));
        PrefsUtils.saveLastAuthType("otp");
        assertEquals("otp", PrefsUtils.getLastAuthType("pwd"));

        PrefsUtils.saveUsernameBySso(AuthnType.PWD, "alice");
        assertEquals("alice", PrefsUtils.getUsernameBySso(AuthnType.PWD));
        // Usernames are kept per login type, so saving one for PWD leaves OTP empty.
        assertEquals("", PrefsUtils.getUsernameBySso(AuthnType.OTP));

        PrefsUtils.saveOnlineCertInfo("subj", "{\"certId\":\"c1\",\"subjectId\":\"subj\"}");
        // The stored JSON is parsed back into an object, and lookup is keyed by subject, so other
        // gives null.
        assertEquals("c1", PrefsUtils.getOnlineCertInfo("subj").getCertId());
        assertNull(PrefsUtils.getOnlineCertInfo("other"));
    }

    @Test
    public void onlyHttpAddressesPassTheServerUrlCheck() {
        assertTrue(UrlUtils.checkHttpUrl("https://127.0.0.1:8443"));
        assertTrue(UrlUtils.checkHttpUrl("http://localhost"));
        assertFalse(UrlUtils.checkHttpUrl("ftp://localhost"));
        // A scheme with no host fails, as does the empty string; ftp fails even with a host.
        assertFalse(UrlUtils.checkHttpUrl("https://"));
        assertFalse(UrlUtils.checkHttpUrl(""));
    }
}
