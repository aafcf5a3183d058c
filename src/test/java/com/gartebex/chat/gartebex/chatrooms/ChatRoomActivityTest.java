/*
 * Exercises one concrete room, SingleActivity, end to end against the test database. It seeds the
 * signed-in user's displayName, sends two messages through the field and button, then checks the
 * rows shown, the cleared field and the two stored children under SinglesRoom. It then checks that
 * a whitespace-only message is refused with a toast and adds no row. Finally it checks that a
 * child written while the activity is stopped appears after restart.
 */
package com.gartebex.chat.gartebex.chatrooms;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.gartebex.chat.gartebex.R;
import com.gartebex.chat.gartebex.TestSupport;
import com.gartebex.chat.gartebex.chatrooms.Singles.SingleActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A chat room posts the signed-in user's messages and lists them, newest at the bottom. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    @Test
    public void sendsMessagesUnderTheSendersNameAndRefusesAnEmptyOne() {
        TestSupport.clearDatabase();
        // The room takes the sender name from this node, so it must exist before the first send.
        TestSupport.write("users/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/displayName", "Ada");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class);
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, intent).setup();
        SingleActivity room = controller.get();
        EditText field = (EditText) room.findViewById(R.id.messageField);

        field.setText("Hello all");
        room.findViewById(R.id.sendBtn).performClick();
        // The idle lets the user lookup return and the push complete before the second send.
        TestSupport.idle();
        field.setText("How is everyone?");
        room.findViewById(R.id.sendBtn).performClick();
        TestSupport.idle();

        RecyclerView list = (RecyclerView) room.findViewById(R.id.blog_list);
        assertEquals(Arrays.asList("Ada | Hello all", "Ada | How is everyone?"), TestSupport.rows(list));
        assertEquals("", field.getText().toString());
        assertEquals(2, TestSupport.read("SinglesRoom").getValue(Map.class).size());

        field.setText("   ");
        room.findViewById(R.id.sendBtn).performClick();
        TestSupport.idle();
        assertEquals("Please type a message", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestSupport.rows(list).size());

        // Writing only the message key still creates a third child, shown with an empty name. The
        // count confirms that the restarted adapter saw it.
        TestSupport.writeWhileStopped(controller, list, "SinglesRoom/m3/message", "Welcome");
        assertEquals(3, TestSupport.rows(list).size());
    }
}
