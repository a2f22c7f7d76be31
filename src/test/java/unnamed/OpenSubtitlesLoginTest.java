/*
 * Checks the settings' OpenSubtitles login against a fake account API that lives entirely in an
 * OkHttp interceptor, so no socket or network is used. The view model is built over an
 * OpenSubsClient using that client and the app's settings repository from Koin. Two
 * saveCredentials calls then run in order on the same model, so the second also shows that a
 * successful login clears the error the first one left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static tv.own.owntv.AppKoin.koin;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.settings.OpenSubtitlesViewModel;
import tv.own.owntv.features.settings.OpenSubtitlesViewModel$ErrorKind;

/** Job 8: the OpenSubtitles account login of the settings (TaskContinuation's login body). */
@RunWith(RobolectricTestRunner.class)
public class OpenSubtitlesLoginTest {
    @Test
    public void refusedCredentialsAreReportedAndAcceptedOnesOpenTheSession() throws Exception {
        // The account API: only user "ana" with password "right" gets a token.
        OkHttpClient api = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The interceptor reads the whole serialized request body into an okio Buffer to
            // inspect it; the username plays no part in the decision.
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            // Acceptance is a plain substring match on "password":"right", so the client must
            // write that pair with no spaces around the colon for the right password to be
            // accepted.
            boolean accepted = body.readUtf8().contains("\"password\":\"right\"");
            String json = accepted ? "{\"token\":\"T1\",\"base_url\":\"vip.opensubtitles.example\",\"user\":{\"allowed_downloads\":20}}"
                    : "{\"message\":\"Invalid username/password\"}";
            // The reply is assembled without a server: 200 with token T1, a base_url and a
            // download allowance, or 401 with a message, which the model reports as
            // INVALID_CREDENTIALS.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(accepted ? 200 : 401).message(accepted ? "OK" : "Unauthorized")
                    .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
        }).build();
        SettingsRepository settings = koin(SettingsRepository.class);
        OpenSubtitlesViewModel model = new OpenSubtitlesViewModel(new OpenSubsClient(api, "key", "OwnTV"), settings);

        // runBlocking drives the suspend call to its end on this thread, so the states read next
        // already hold its outcome.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> model.saveCredentials("ana", "wrong", false, c));
        assertEquals(OpenSubtitlesViewModel$ErrorKind.INVALID_CREDENTIALS, model.errors.getValue().kind);
        assertNull(model.session.getValue());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> model.saveCredentials("ana", "right", false, c));
        assertNull(model.errors.getValue());
        assertEquals("T1", model.session.getValue().token);
        assertEquals("vip.opensubtitles.example", model.session.getValue().baseUrl);
    }
}
