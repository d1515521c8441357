/*
 * Exercises AppUtils.executeRequest with a fixed two-field form, once with RadioApiServer
 * listening over HTTPS and once with nothing listening.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsServer;

import okhttp3.FormBody;
import org.junit.Test;
import radioapi.RadioApiServer;

/** executeRequest as the app calls it, against the radio API stand-in (see README). */
public class AppUtilsRequestTest {

    private static final FormBody FORM = new FormBody.Builder()
            .add("method_name", "get_stations")
            .add("search", "Radio Mogadishu & more")
            .build();

    @Test
    public void executeRequestReturnsTheRadioApiAnswer() throws Exception {
        // Binds port 443 using the keystore named by the radioapi.keystore system property; the
        // finally block stops it even when the assertion fails.
        HttpsServer server = RadioApiServer.start(System.getProperty("radioapi.keystore"), 443);
        try {
            // The expected answer repeats both form fields as JSON, spaces and ampersand intact.
            assertEquals("{\"method_name\":\"get_stations\",\"search\":\"Radio Mogadishu & more\"}",
                    AppUtils.executeRequest(FORM));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void executeRequestGivesEmptyWhenNothingAnswers() {
        // With no server up, the call returns an empty string instead of throwing.
        assertEquals("", AppUtils.executeRequest(FORM));
    }
}
