/*
 * Tests the your screens against the rule's local server, whose per-user list of JSON yours the
 * test seeds and reads directly. Each test starts the manage screen, waits for its adapter, and
 * clicks rows to get the intents it starts for result. From those intents it builds the add
 * screen, fills and submits it, then hands that screen's result code and intent back with
 * receiveResult, as the framework does on return. Dialogs are read through ShadowDialog, and the
 * main looper is idled so posted work and bound clicks run.
 */
package com.valralin.v1.ui.your;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;
import static server.SolServerRule.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.v1.model.Your;
import com.valralin.v1.ui.your.add.AddYourActivity_;
import com.valralin.v1.ui.your.list.YourListAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * The partner screen lists the server's yours; the add screen refuses what validateInput refuses,
 * saves a valid your that then shows in the list, and shows the duplicate message for a nickname
 * in use; an edit changes the your on the server and a confirmed delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageYourTest {
    @Rule public final SolServerRule app = new SolServerRule();

    /**
     * Set before each test; it keys the server's data for the signed-in user.
     */
    private String userId;

    @Before
    public void signIn() {
        // One your, "Joon" with id 900, is put straight into the server's list, so the manage
        // screen only shows it if it loads from the server.
        userId = app.signIn("Mina").get("id").getAsString();
        JsonObject your = new JsonObject();
        your.addProperty("id", "900");
        your.addProperty("nickname", "Joon");
        your.addProperty("avatar", 2);
        your.addProperty("birthYear", "1990");
        // FRIEND is what the edit test later expects as the checked friend radio button.
        your.addProperty("relationType", "FRIEND");
        app.server.data(userId).yours.add(your);
    }

    @Test
    public void listsAddsRefusesAndRefusesADuplicate() throws Exception {
        ManageYourActivity_ manage = start(new Intent(RuntimeEnvironment.getApplication(), ManageYourActivity_.class),
                ManageYourActivity_.class);
        RecyclerView list = manage.findViewById(R.id.manage_your_recyclerview);
        YourListAdapter adapter = (YourListAdapter) list.getAdapter();
        // Two items means the add row at position 0 plus the one seeded your, so adapter position
        // 1 is server index 0.
        await(() -> adapter.getItemCount() == 2);
        assertEquals("Joon", adapter.getItem(1).getNickname());
        // row() lays the list out and scrolls to the position, so this checks the text the bound
        // view shows, not just the adapter.
        assertEquals("Joon", ((TextView) row(list, 1).findViewById(R.id.row_your_subject)).getText().toString());

        // Row 0 is the "add" row: it opens the add screen.
        row(list, 0).performClick();
        // The intent is kept both to build the add screen and to route that screen's result back
        // to the manage screen.
        ShadowActivity.IntentForResult opened = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(AddYourActivity_.class.getName(), opened.intent.getComponent().getClassName());

        AddYourActivity_ add = start(opened.intent, AddYourActivity_.class);
        // "19x0" is not a number, so it is refused with the birth-year message and nothing is
        // saved, as the size of 2 checked later shows.
        fill(add, "Sora", "19x0", R.id.relationstatus_friend, "");
        add.findViewById(R.id.add_your_btn).performClick();
        assertEquals(add.getString(R.string.err_invalid_birthyear), awaitDialogMessage());
        // The error dialog has to be closed before the same add screen is filled again.
        confirmDialog();

        // A lover needs a relation day.
        fill(add, "Sora", "1992", R.id.relationstatus_lover, "2015");
        add.findViewById(R.id.add_your_btn).performClick();
        assertEquals(add.getString(R.string.err_invalid_relationday_lover), awaitDialogMessage());
        confirmDialog();

        fill(add, "Sora", "1992", R.id.relationstatus_lover, "20150214");
        add.findViewById(R.id.add_your_btn).performClick();
        // The screen finishes after the save, and only then is the server's list read, which by
        // that point holds the seeded your and Sora.
        await(add::isFinishing);
        assertEquals(2, app.server.data(userId).yours.size());
        JsonObject saved = app.server.data(userId).yours.get(1);
        assertEquals("Sora", saved.get("nickname").getAsString());
        // The lover radio is stored as relationType LOVER, and the day is stored as typed under
        // "relationday".
        assertEquals("LOVER", saved.get("relationType").getAsString());
        assertEquals("20150214", saved.get("relationday").getAsString());

        ShadowActivity add1 = shadowOf(add);
        // After the returned result and an idle, the list holds 3 items (add row, Sora, Joon), so
        // the newest your is shown first although the server appended it.
        shadowOf(manage).receiveResult(opened.intent, add1.getResultCode(), add1.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
        assertEquals("Sora", adapter.getItem(1).getNickname());

        // The same nickname again: the server refuses it and the screen says so.
        AddYourActivity_ again = start(opened.intent, AddYourActivity_.class);
        fill(again, "Sora", "1993", R.id.relationstatus_friend, "");
        again.findViewById(R.id.add_your_btn).performClick();
        assertEquals(again.getString(R.string.err_duplicate_nickname), awaitDialogMessage());
        // The refused nickname leaves the server's list at the seeded your and Sora.
        assertEquals(2, app.server.data(userId).yours.size());
    }

    @Test
    public void editsAndDeletesAfterConfirm() throws Exception {
        ManageYourActivity_ manage = start(new Intent(RuntimeEnvironment.getApplication(), ManageYourActivity_.class),
                ManageYourActivity_.class);
        RecyclerView list = manage.findViewById(R.id.manage_your_recyclerview);
        YourListAdapter adapter = (YourListAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 2);

        // A tap on a your opens the edit screen with it, through the manage screen's presenter.
        row(list, 1).performClick();
        // The tap goes through the presenter, so posted work must run before the started intent is
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowActivity.IntentForResult opened = shadowOf(manage).getNextStartedActivityForResult();
        // The edit intent carries the your as a parcelable under "key_your".
        Your sent = opened.intent.getParcelableExtra("key_your");
        assertEquals("900", sent.getId());

        AddYourActivity_ edit = start(opened.intent, AddYourActivity_.class);
        assertEquals("Joon", ((EditText) edit.findViewById(R.id.add_your_name)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.relationstatus_friend)).isChecked());
        ((EditText) edit.findViewById(R.id.add_your_name)).setText("Joonie");
        edit.findViewById(R.id.add_your_btn).performClick();
        await(edit::isFinishing);
        // The edit replaces the your at index 0 instead of adding a new one.
        assertEquals("Joonie", app.server.data(userId).yours.get(0).get("nickname").getAsString());

        ShadowActivity edited = shadowOf(edit);
        // An edit finishes with result code 1 and a delete with 2, and each is passed back as
        // returned.
        assertEquals(1, edited.getResultCode());
        shadowOf(manage).receiveResult(opened.intent, edited.getResultCode(), edited.getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("Joonie", adapter.getItem(1).getNickname());

        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        opened = shadowOf(manage).getNextStartedActivityForResult();
        AddYourActivity_ delete = start(opened.intent, AddYourActivity_.class);
        // Delete first asks for confirmation, and the server's list is checked only after the
        // positive button is pressed.
        delete.findViewById(R.id.add_your_delete_btn).performClick();
        Dialog confirm = awaitDialog();
        assertEquals(delete.getString(R.string.confirm_delete_your),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(delete::isFinishing);
        assertEquals(0, app.server.data(userId).yours.size());

        ShadowActivity deleted = shadowOf(delete);
        assertEquals(2, deleted.getResultCode());
        shadowOf(manage).receiveResult(opened.intent, deleted.getResultCode(), deleted.getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // With no yours left, only the add row remains.
        assertEquals(1, adapter.getItemCount());
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // setup() creates, starts and resumes the screen, so its views are bound and loading has
        // begun on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * All four fields are set on each call, so an empty relationDay clears what an earlier call
     * typed.
     */
    private static void fill(Activity add, String nickname, String birthYear, int relation, String relationDay) {
        ((EditText) add.findViewById(R.id.add_your_name)).setText(nickname);
        ((EditText) add.findViewById(R.id.add_your_birth)).setText(birthYear);
        // The radio is clicked rather than set, so the screen's own click handling sees the
        // relation change.
        add.findViewById(relation).performClick();
        ((EditText) add.findViewById(R.id.add_your_relation_day)).setText(relationDay);
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // Checking isShowing keeps an earlier dialog that was already closed from counting as the
        // new one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String awaitDialogMessage() throws InterruptedException {
        // android.R.id.message is the platform alert dialog's message view.
        return ((TextView) awaitDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Error dialogs close through the neutral button, whereas the delete confirmation uses the
     * positive one.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The 100 ms idle lets the dismissal and ButterKnife's click debounce pass before the next
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
