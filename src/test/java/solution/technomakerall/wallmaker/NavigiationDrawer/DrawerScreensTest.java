/*
 * Robolectric tests for the drawer screens: the new-information page, the invite page and the
 * admin chat. Each test first points the app at a backend in "firebase" or "own" mode. Most tests
 * then call start, which runs SplashActivity so that the shared preferences hold the backend
 * paths, such as "movie" and "mixData". The tests read those paths back to build their own
 * Firebase references. Through these references they change or watch the data the screens show.
 * Any test that writes backend data puts it back in a finally block or removes the message it
 * pushed, and chat texts end in System.nanoTime() so a test finds only its own message.
 */
package solution.technomakerall.wallmaker.NavigiationDrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import solution.technomakerall.wallmaker.Backend;
import solution.technomakerall.wallmaker.Movies.Extra.NewInformationActivity;
import solution.technomakerall.wallmaker.R;
import solution.technomakerall.wallmaker.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * The preferences file the screens read and write, taken from the same Application the
     * activities run in. The tests both seed it and assert on it.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WallmakerAllValues", Context.MODE_PRIVATE);

    /** Invite keeps its link in static fields, which outlive a test in this JVM; each test starts anew. */
    @Before
    public void forgetInviteLink() throws ReflectiveOperationException {
        // Looked up by name, so these strings must match Invite's declared static fields or every
        // test fails with NoSuchFieldException. The fields are static, so they are set with a null
        // target.
        Field urlLink = Invite.class.getDeclaredField("urlLink"), firstTimeFlag = Invite.class.getDeclaredField("firstTimeFlag");
        urlLink.setAccessible(true);
        urlLink.set(null, "");
        firstTimeFlag.setAccessible(true);
        firstTimeFlag.set(null, true);
    }

    /** Points the app at the backend and runs SplashActivity, which stores the settings and paths. */
    private String start(String mode) throws InterruptedException {
        // The returned base address lets callers build the links they expect, for example base +
        // "files/Wallmakez.apk".
        String base = Backend.pointApp(RuntimeEnvironment.getApplication(), mode);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        // The intent the splash starts is taken and dropped, so the home screen is never created
        // in these tests.
        shadowOf(splash).getNextStartedActivity();
        return base;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger tap, which (unlike performClick) does nothing on a view that is not clickable. */
    private static void tap(View view) {
        // Down and up share one timestamp and point (1, 1) inside the view, which makes a single
        // tap rather than a drag or a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // A clickable view answers ACTION_UP by posting its click to the main looper, so the
        // looper must be idled before the click has any effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the stored flag against the mode: "firebase" expects "true", and any other mode, such
     * as "own", expects "false".
     */
    private void newInformationShows(String mode) throws InterruptedException {
        start(mode);
        assertEquals(mode.equals("firebase") ? "true" : "false", prefs.getString("firebaseUseOrNot", null));
        NewInformationActivity info = Robolectric.buildActivity(NewInformationActivity.class).setup().get();
        // Taken right after setup, so this is the progress dialog the screen opens while it loads.
        // It must be dismissed once the texts arrive.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> text(info, R.id.title).equals("New this week"));
        assertEquals("Dark City season 2 and The Long Voyage part 3 are here.", text(info, R.id.message));
        assertFalse(wait.isShowing());
        // Glide puts the stand-in backend's image into the view only once it has loaded it.
        Backend.waitFor(() -> ((ImageView) info.findViewById(R.id.imageView)).getDrawable() != null);
    }

    @Test
    public void newInformationFromFirebase() throws InterruptedException {
        newInformationShows("firebase");
    }

    @Test
    public void newInformationFromOwnServer() throws InterruptedException {
        newInformationShows("own");
    }

    @Test
    public void newInformationClosedNoLongerFollowsTheData() throws InterruptedException {
        start("firebase");
        // The controller is kept so the activity can be driven through pause, stop and destroy
        // while its views are still read afterwards.
        ActivityController<NewInformationActivity> controller = Robolectric.buildActivity(NewInformationActivity.class).setup();
        Backend.waitFor(() -> text(controller.get(), R.id.title).equals("New this week"));
        controller.pause().stop().destroy();

        // The title node is built from the "movie" path that the splash stored.
        Firebase title = new Firebase(prefs.getString("movie", null) + "wallmakerNewInformationTitle/title");
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        Object[] seen = {null};
        title.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        try {
            title.setValue("Changed later");
            // Waiting until this test's own listener sees the new value proves the change reached
            // the client. Without it, the next assertion could pass before any update arrived.
            Backend.waitFor(() -> "Changed later".equals(seen[0]));
            assertEquals("New this week", text(controller.get(), R.id.title));
        } finally {
            // Restores the title that the other new-information tests wait for.
            title.setValue("New this week");
            Backend.waitFor(() -> "New this week".equals(seen[0]));
        }
    }

    @Test
    public void inviteSharesTheLinkOnlyOnceItIsThere() throws InterruptedException {
        // Only the backend is set, without the splash, so the preferences hold no paths yet.
        Backend.pointApp(RuntimeEnvironment.getApplication(), "firebase");
        // mixData not stored yet: no link comes, and the share button does nothing.
        Invite early = Robolectric.buildActivity(Invite.class).setup().get();
        tap(early.findViewById(R.id.shareButton));
        assertNull(shadowOf(early).getNextStartedActivity());

        // From here the splash has stored the paths, and the same screen is expected to receive
        // its link.
        String base = start("firebase");
        String link = base + "files/Wallmakez.apk";
        Invite invite = Robolectric.buildActivity(Invite.class).setup().get();
        Backend.waitFor(() -> text(invite, R.id.sharelinkText).equals(link));
        Backend.waitFor(() -> (base + "images/share.png").equals(prefs.getString("ImageUrlShare", null)));
        invite.findViewById(R.id.taptoCopy).performClick();
        assertEquals(link, invite.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // tap rather than performClick, because the button must have become clickable once the
        // link came.
        tap(invite.findViewById(R.id.shareButton));
        // The share goes through a chooser, so the real ACTION_SEND intent is the EXTRA_INTENT of
        // the started intent.
        Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the ending is checked: the shared text ends with a newline followed by the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + link));
    }

    /** Waits until the thread holds a message with this text and returns its key. */
    private static String keyOf(Firebase thread, String message) throws InterruptedException {
        // An array, so the listener can hand the key out to the waiting method.
        String[] key = {null};
        ValueEventListener listener = thread.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Every child of the thread is scanned, and a later match overwrites an earlier
                // one. The nanoTime suffix keeps the match unique.
                for (DataSnapshot child : snapshot.getChildren()) {
                    if (message.equals(child.child("message").getValue())) {
                        key[0] = child.getKey();
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        Backend.waitFor(() -> key[0] != null);
        // Removed so the listener stops firing on later changes to the thread.
        thread.removeEventListener(listener);
        return key[0];
    }

    private static void remove(Firebase message) throws InterruptedException {
        boolean[] done = {false};
        // done turns true only when the server reports no error, so a failed removal never
        // satisfies the wait.
        message.removeValue((error, ref) -> done[0] = error == null);
        Backend.waitFor(() -> done[0]);
    }

    /**
     * Only looks at rows the RecyclerView has laid out as child views, not at every adapter item.
     * Returns null when no shown row carries this text.
     */
    private static View row(Activity chat, String message) {
        RecyclerView list = chat.findViewById(R.id.chatRecylerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.messageText)).getText().toString().equals(message)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void chatMessageSentReachesTheBackend() throws InterruptedException {
        start("firebase");
        ChatWithAdmin chat = Robolectric.buildActivity(ChatWithAdmin.class).setup().get();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.midPanel).getVisibility());
        // The nanoTime suffix lets keyOf and row find this run's message even if older ones remain
        // in the thread.
        String message = "Please add Night Shift season 2 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.message)).setText(message);
        chat.findViewById(R.id.sendButton).performClick();

        // The thread node under the stored "mixData" path, the same one the chat writes to.
        Firebase thread = new Firebase(prefs.getString("mixData", null) + "wallmakerChatMessage/PRI98036");
        Firebase sent = thread.child(keyOf(thread, message));
        Backend.waitFor(() -> row(chat, message) != null);
        // Deletes the message from the backend so the thread does not grow with every run.
        remove(sent);
        assertEquals(View.GONE, chat.findViewById(R.id.midPanel).getVisibility());
        assertEquals("", text(chat, R.id.message));
    }

    @Test
    public void chatAdminReplyAppearsWithItsTicks() throws InterruptedException {
        start("firebase");
        // What the home screen leaves: the thread cached, the first message sent.
        prefs.edit().putBoolean("firstMessageSendOrNot", true).putString("MyObject", new Gson().toJson(Collections.singletonList(
                new ChatMessages("Please add Dark City season 3", "10:15", "01-Mar-2024", "PRI98036", "false")))).commit();
        // The flag and the cached "MyObject" list are written before the activity is built, which
        // is when the screen can read them.
        ChatWithAdmin chat = Robolectric.buildActivity(ChatWithAdmin.class).setup().get();

        String reply = "Season 3 comes next month " + System.nanoTime();
        // push() makes a new child key, as a message of its own, under the thread the screen
        // follows.
        Firebase sent = new Firebase(prefs.getString("mixData", null) + "wallmakerChatMessage/PRI98036").push();
        sent.setValue(new ChatMessages(reply, "11:00", "02-Mar-2024", "admin", "true"));
        Backend.waitFor(() -> row(chat, reply) != null);
        // A reply with sender "admin" and last field "true" must show the seen tick and hide the
        // send tick.
        assertEquals(View.VISIBLE, row(chat, reply).findViewById(R.id.seenTick).getVisibility());
        assertEquals(View.GONE, row(chat, reply).findViewById(R.id.sendTick).getVisibility());
        remove(sent);
    }

    @Test
    public void chatRefusesAnEmptyMessage() throws InterruptedException {
        start("firebase");
        ChatWithAdmin chat = Robolectric.buildActivity(ChatWithAdmin.class).setup().get();
        chat.findViewById(R.id.sendButton).performClick();
        // The toast text is compared exactly as the app spells it.
        assertEquals("Can't send empty messsage", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.midPanel).getVisibility());
        // The default false also covers the key never having been written.
        assertFalse(prefs.getBoolean("firstMessageSendOrNot", false));
    }

    @Test
    public void chatStartsWithMixDataUnset() {
        // No start here, so "mixData" is unset. The test checks that the chat still builds and,
        // with the flag true, hides the mid panel.
        prefs.edit().putBoolean("firstMessageSendOrNot", true).commit();
        ChatWithAdmin chat = Robolectric.buildActivity(ChatWithAdmin.class).setup().get();
        assertEquals(View.GONE, chat.findViewById(R.id.midPanel).getVisibility());
    }

    @Test
    public void inviteSharesTheApkThroughTheProvider() throws Exception {
        start("firebase");
        File apk = File.createTempFile("installed", ".apk");
        // A two-byte file serves as the installed package. It is put into sourceDir so the invite
        // screen has a file to share.
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        Invite invite = Robolectric.buildActivity(Invite.class).setup().get();
        // shareApk selects the package file, then shareButton sends it as a content URI from the
        // app's provider rather than as text.
        invite.findViewById(R.id.shareApk).performClick();
        invite.findViewById(R.id.shareButton).performClick();
        Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.android.package-archive", send.getType());
        assertEquals(Uri.parse("content://solution.technomakerall.wallmaker.provider/ExtractedApk/Wallmakez.apk"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Sets a value in the database and waits until the server has it. */
    private static void set(Firebase node, String value) throws InterruptedException {
        boolean[] done = {false};
        // Same pattern as remove: waits for the server's success callback and never passes on an
        // error.
        node.setValue(value, (error, ref) -> done[0] = error == null);
        Backend.waitFor(() -> done[0]);
    }

    @Test
    public void inviteStopsListeningWhenStopped() throws InterruptedException {
        String base = start("firebase");
        String link = base + "files/Wallmakez.apk", image = base + "images/share.png";
        ActivityController<Invite> controller = Robolectric.buildActivity(Invite.class).setup();
        Invite invite = controller.get();
        // Both the link text and the stored image are awaited, so the later checks compare against
        // values the screen really received.
        Backend.waitFor(() -> text(invite, R.id.sharelinkText).equals(link) && image.equals(prefs.getString("ImageUrlShare", null)));
        controller.pause().stop().destroy();

        // Both nodes are built from "mixData", the same paths the invite screen listens on.
        Firebase download = new Firebase(prefs.getString("mixData", null) + "wallmakerappDownloadLink/link");
        Firebase shareImage = new Firebase(prefs.getString("mixData", null) + "wallmakershareImage/imageUrl");
        try {
            set(download, base + "files/Other.apk");
            set(shareImage, base + "images/other.png");
            // The closed screen neither shows the new link nor stores the new image.
            assertEquals(link, text(invite, R.id.sharelinkText));
            assertEquals(image, prefs.getString("ImageUrlShare", null));
        } finally {
            set(download, link);
            set(shareImage, image);
        }
    }

    @Test
    public void chatStopsListeningWhenClosed() throws InterruptedException {
        start("firebase");
        prefs.edit().putBoolean("firstMessageSendOrNot", true).commit();
        ActivityController<ChatWithAdmin> controller = Robolectric.buildActivity(ChatWithAdmin.class).setup();
        ChatWithAdmin chat = controller.get();
        String message = "Please add Night Shift season 3 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.message)).setText(message);
        chat.findViewById(R.id.sendButton).performClick();
        Backend.waitFor(() -> row(chat, message) != null);
        RecyclerView list = chat.findViewById(R.id.chatRecylerView);
        // The adapter's count at close, counting every item rather than only the laid-out rows.
        int rows = list.getAdapter().getItemCount();
        controller.pause().stop().destroy();

        Firebase thread = new Firebase(prefs.getString("mixData", null) + "wallmakerChatMessage/PRI98036");
        // Removing the message fires value events on the thread, which would change the list if a
        // listener were still attached.
        remove(thread.child(keyOf(thread, message)));
        // Neither the listener of the start nor that of the send rebuilt the closed screen's list.
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
