/*
 * Robolectric tests for the complaint flow, each run on an emptied database. form() launches
 * Complaintform, fills its three fields and taps submit, then idles so the write, toast and
 * navigation settle. The tests check three cases. A valid submission stores exactly one child
 * under Complaint with the entered keys and starts MainActivity. A blank field stores nothing.
 * ComplainActivity lists stored complaints with labels, picks up one written while stopped, and
 * leaves for MainActivity on back.
 */
package com.gartebex.chat.gartebex.complaint;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.gartebex.chat.gartebex.MainActivity;
import com.gartebex.chat.gartebex.R;
import com.gartebex.chat.gartebex.TestSupport;
import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The complaint form and the complaints list. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Before
    public void setUp() {
        TestSupport.clearDatabase();
    }

    /**
     * Returns the form after submission, so callers can check what it started.
     */
    private static Complaintform form(String name, String email, String complaint) {
        Complaintform form = Robolectric.buildActivity(Complaintform.class,
                new Intent(RuntimeEnvironment.getApplication(), Complaintform.class)).setup().get();
        ((EditText) form.findViewById(R.id.usernameField)).setText(name);
        ((EditText) form.findViewById(R.id.useremail)).setText(email);
        ((EditText) form.findViewById(R.id.complaintF)).setText(complaint);
        form.findViewById(R.id.combtn).performClick();
        TestSupport.idle();
        return form;
    }

    @Test
    public void submitPushesOneComplaintAndGoesBackToTheMainScreen() {
        Complaintform form = form("Ada", "ada@example.com", "Rude user");

        Map<?, ?> complaints = TestSupport.read("Complaint").getValue(Map.class);
        assertEquals(1, complaints.size());
        // The child key is generated, so it is taken from the map read back rather than named.
        DataSnapshot complaint = TestSupport.read("Complaint/" + complaints.keySet().iterator().next());
        assertEquals("Ada", complaint.child("name").getValue());
        assertEquals("ada@example.com", complaint.child("email").getValue());
        assertEquals("Rude user", complaint.child("complain").getValue());
        assertEquals("Report submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), TestSupport.started(form));
    }

    @Test
    public void anEmptyFieldWritesNothing() {
        // The email here is a single space, and the expected toast and null node show the form
        // treats it as empty.
        form("Ada", " ", "Rude user");
        assertEquals("Please submit at least your name,email and your compliant", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.read("Complaint").getValue());
    }

    @Test
    public void listShowsEveryComplaintWithLabelsAndBackOpensTheMainScreen() {
        Map<String, Object> complaint = new HashMap<>();
        complaint.put("name", "Ada");
        complaint.put("email", "ada@example.com");
        complaint.put("complain", "Rude user");
        TestSupport.write("Complaint/c1", complaint);
        // The same map is reused, so c2 keeps the email and gets new name and complain values;
        // that is why both rows show one email.
        complaint.put("name", "Bob");
        complaint.put("complain", "Spam");
        TestSupport.write("Complaint/c2", complaint);

        ActivityController<ComplainActivity> controller = Robolectric.buildActivity(ComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class)).setup();
        ComplainActivity list = controller.get();
        // c2 is listed above c1, so the list puts the later record first.
        assertEquals(Arrays.asList(
                "User Name: Bob | User Email: ada@example.com | User Complaint: Spam",
                "User Name: Ada | User Email: ada@example.com | User Complaint: Rude user"),
                TestSupport.rows((RecyclerView) list.findViewById(R.id.blog_list)));
        // c3 reuses the second record's values. The count becomes 3 only if the list listens again
        // after restart.
        TestSupport.writeWhileStopped(controller, (RecyclerView) list.findViewById(R.id.blog_list), "Complaint/c3", complaint);
        assertEquals(3, TestSupport.rows((RecyclerView) list.findViewById(R.id.blog_list)).size());

        // onKeyDown returning true means the screen handled back itself: it started MainActivity
        // and is finishing.
        assertTrue(list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(MainActivity.class.getName(), TestSupport.started(list));
        assertTrue(list.isFinishing());
    }
}
