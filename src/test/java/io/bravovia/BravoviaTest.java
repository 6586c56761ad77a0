/*
 * Robolectric tests for ConsentFlow and HuqAdapter. Before each test a local HTTP server starts;
 * its /consent/settings endpoint records each query and returns dialog texts that echo the
 * requested language. The "bravovia.consent.url" system property points the flow at that server.
 * Tests click the dialog's buttons, then check the stored "bravovia" preference and the values
 * given to the result callback; waitFor connects the background fetch with the main looper.
 */
package io.bravovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.bravovia.adapters.HuqAdapter;
import io.bravovia.consent.ConsentFlow;
import io.bravovia.consent.ConsentManager;
import io.bravovia.core.R;
import io.huq.sourcekit.HISourceKit;

@RunWith(RobolectricTestRunner.class)
public class BravoviaTest {
    private HttpServer server;
    /**
     * The queries the server received, in arrival order.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * Boxed Booleans, so a null result from a failed fetch can be recorded.
     */
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Set by the callback, so waitFor can stop when the flow reports without ever showing a
     * dialog.
     */
    private boolean reported;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Bound to loopback on a free port, because port 0 lets the system choose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/consent/settings", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query);
            // The language is everything after "language=", whose length is 9, so it must be the
            // last parameter: "consentId=x&language=en" gives "en". showDeny is false, yet the
            // tests expect Deny to be visible on a first run.
            byte[] body = ("{\"allowText\":\"Allow\",\"denyText\":\"Deny\",\"message\":\"Share data? <b>"
                    + query.substring(query.indexOf("language=") + 9) + "</b>\",\"showDeny\":false}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before the activity and any flow exist, and cleared in tearDown so the next test
        // does not inherit it.
        System.setProperty("bravovia.consent.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // setup drives the activity through to resumed, so a dialog can attach to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("bravovia.consent.url");
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries 20 ms apart, about four seconds. The main looper is idled each time so
        // that posted dialog and callback work runs.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true within the tries.
        assertTrue(condition.getAsBoolean());
    }

    private ConsentFlow requestConsent() throws InterruptedException {
        ConsentFlow flow = new ConsentFlow(activity);
        flow.setResultCallback(chosen -> {
            reported = true;
            results.add(chosen);
            // The callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        flow.requestConsent();
        // Either a showing dialog or a report ends the wait, so the failed-fetch test can use this
        // helper too.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() || reported);
        return flow;
    }

    private boolean storedConsent() {
        // Defaults to false, so a missing key reads as no consent.
        return activity.getSharedPreferences("bravovia", Activity.MODE_PRIVATE).getBoolean(ConsentManager.KEY_CONSENT, false);
    }

    @Test
    public void allowStoresConsentAndReportsIt() throws InterruptedException {
        requestConsent();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first request carried a consentId and the test locale's language, en.
        assertTrue(queries.get(0).contains("consentId=") && queries.get(0).contains("language=en"));
        // The bold markup from the response does not appear in the shown text.
        assertEquals("Share data? en", ((TextView) dialog.findViewById(R.id.textMessage)).getText().toString());
        Button deny = dialog.findViewById(R.id.buttonDeny);
        assertEquals(View.VISIBLE, deny.getVisibility());

        ((Button) dialog.findViewById(R.id.buttonAllow)).performClick();
        assertTrue(storedConsent());
        // Exactly one report, true, was made for the single click.
        assertEquals(List.of(true), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void denyStoresRefusalAndHidesDenyAfterFirstRun() throws InterruptedException {
        ConsentFlow flow = new ConsentFlow(activity);
        // Called before requestConsent, so the first dialog already reflects it.
        flow.setFirstRun(false);
        flow.setResultCallback(chosen -> {
            results.add(chosen);
            return kotlin.Unit.INSTANCE;
        });
        flow.requestConsent();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Button deny = ShadowDialog.getLatestDialog().findViewById(R.id.buttonDeny);
        // Outside the first run, Deny is hidden, but it can still be clicked from code below.
        assertEquals(View.GONE, deny.getVisibility());
        deny.performClick();
        assertFalse(storedConsent());
        assertEquals(List.of(false), results);
    }

    @Test
    public void failedFetchReportsNull() throws InterruptedException {
        // Stopping the server first makes the fetch fail, so the flow reports null and shows no
        // dialog.
        server.stop(0);
        requestConsent();
        assertTrue(reported);
        assertNull(results.get(0));
    }

    @Test
    public void huqAdapterRecordsWithItsApiKeyAndStops() {
        HuqAdapter adapter = new HuqAdapter();
        // This adapter declares that it needs consent before it runs.
        assertTrue(adapter.getRequiresConsent());
        Bundle extras = new Bundle();
        extras.putString("apiKey", "key-1");
        // The "apiKey" extra is required; without it onInitialize throws IllegalArgumentException,
        // as checked at the end.
        adapter.onInitialize(activity, extras);
        adapter.onStart(activity);
        // HISourceKit is a shared singleton, so its recording state carries over between tests
        // unless onStop runs.
        assertTrue(HISourceKit.getInstance().isRecording());
        assertEquals("key-1", HISourceKit.getInstance().getApiKey());
        adapter.onStop(activity);
        assertFalse(HISourceKit.getInstance().isRecording());

        assertThrows(IllegalArgumentException.class, () -> new HuqAdapter().onInitialize(activity, new Bundle()));
        // Starting an adapter that was never initialised also throws.
        assertThrows(IllegalArgumentException.class, () -> new HuqAdapter().onStart(activity));
    }
}
