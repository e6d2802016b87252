/*
 * Runs Support_Activity against the in-memory Backend: the test seeds tickets into the current
 * user's list, launches the screen, and compares the accordion rows once the asynchronous load
 * shows the expected title. The user id is the token ShareUtils builds from the content resolver,
 * so the seeded tickets belong to the user the screen asks about. Backend is shared with the
 * screen's worker threads, so every read and write of it holds the Backend.class lock.
 */
package tat.example.ildar.seer.menu;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.share.ShareUtils;
import backend.Backend;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;

/** Support_Activity: the user's questions and answers in the ten title/content pairs, and sending feedback. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest extends TestSupport {
    /**
     * This is the list held by this user's Backend entry, so tickets added here are the ones the
     * screen loads; each entry holds a question, an answer and a time.
     */
    List<String[]> tickets;

    @Before
    public void user() {
        String id = ShareUtils.buildTokenFromIds(RuntimeEnvironment.getApplication().getContentResolver());
        synchronized (Backend.class) {
            tickets = Backend.user(id).tickets;
        }
    }

    void ticket(String question, String answer) {
        synchronized (Backend.class) {
            // An empty answer string marks a question that has not been answered yet.
            tickets.add(new String[]{question, answer, "1700000000"});
        }
    }

    @Test
    public void showsQuestionsWithTheirAnswers() {
        ticket("Where are the cameras?", "In the filter menu");
        ticket("How do I delete a group?", "");
        Support_Activity a = launch(Support_Activity.class, null);
        // The ticket added last fills row 1, so the newest question comes first.
        Wait.until(() -> text(a.findViewById(R.id.accordion_title_1)).equals("How do I delete a group?"));
        // An unanswered question shows the thanks text, while an answered one shows R.string.done,
        // then ": ", then the answer.
        assertEquals(a.getString(R.string.thanks_for_feedback), text(a.findViewById(R.id.accordion_content_1)));
        assertEquals("Where are the cameras?", text(a.findViewById(R.id.accordion_title_2)));
        assertEquals(a.getString(R.string.done) + ": In the filter menu", text(a.findViewById(R.id.accordion_content_2)));
    }

    @Test
    public void feedbackIsSentAndShownAsANewQuestion() {
        Support_Activity a = launch(Support_Activity.class, null);
        a.findViewById(R.id.btnFeedback).performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(2131362153)).setText("The map is slow");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A sent question appears at the top with the unanswered thanks text, just like a seeded
        // one.
        Wait.until(() -> text(a.findViewById(R.id.accordion_title_1)).equals("The map is slow"));
        assertEquals(a.getString(R.string.thanks_for_feedback), text(a.findViewById(R.id.accordion_content_1)));
        synchronized (Backend.class) {
            // The sent text is stored on the server as the question of the user's last ticket.
            assertEquals("The map is slow", tickets.get(tickets.size() - 1)[0]);
        }
    }
}
