/*
 * Checks the registered-users grid against the in-memory database. Every user under users/ becomes
 * a row showing name, age and interest. The first two rows sit side by side, and a user written
 * through writeWhileStopped still appears. Tapping a row opens RegSingle with that user's key. The
 * opened RegSingle must show live data and stop updating once destroyed.
 */
package com.gartebex.chat.gartebex.registeredusers;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;
import com.gartebex.chat.gartebex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The grid of registered users, and one user opened from it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Builds a user record with only the four keys the grid and detail screen show.
     */
    private static Map<String, Object> user(String name, String age, String interest, String status) {
        Map<String, Object> user = new HashMap<>();
        user.put("displayName", name);
        user.put("age", age);
        user.put("interest", interest);
        user.put("status", status);
        return user;
    }

    @Test
    public void gridShowsEveryUserAndOpensTheTappedOne() {
        TestSupport.clearDatabase();
        // Keys uid-ada and uid-bob sort in that order, which fixes the row order Ada then Bob.
        TestSupport.write("users/uid-ada", user("Ada", "30", "Men", "Single"));
        TestSupport.write("users/uid-bob", user("Bob", "41", "Women", "Married"));

        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup();
        RegisterActivity grid = controller.get();
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.blog_list);
        assertEquals(Arrays.asList("Ada | Age: 30 | Interested In: Men", "Bob | Age: 41 | Interested In: Women"),
                TestSupport.rows(list));
        // Equal tops for the first two rows mean they share a line, so the grid lays out more than
        // one column.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        // Cy is added through writeWhileStopped; the grid must then count three rows.
        TestSupport.writeWhileStopped(controller, list, "users/uid-cy", user("Cy", "25", "Men", "Single"));
        assertEquals(3, TestSupport.rows(list).size());

        list.getChildAt(1).performClick();
        Intent single = shadowOf(grid).getNextStartedActivity();
        assertEquals(RegSingle.class.getName(), single.getComponent().getClassName());
        // Row 1 is Bob, and his database key travels as the register_id extra.
        assertEquals("uid-bob", single.getStringExtra("register_id"));

        ActivityController<RegSingle> bobScreen = Robolectric.buildActivity(RegSingle.class, single).setup();
        RegSingle bob = bobScreen.get();
        TestSupport.idle();
        assertEquals(" Name\nBob", ((TextView) bob.findViewById(R.id.namefield)).getText().toString());
        assertEquals("Status\nMarried", ((TextView) bob.findViewById(R.id.statusfield)).getText().toString());
        assertEquals("Interested In\nWomen", ((TextView) bob.findViewById(R.id.interestfield)).getText().toString());

        // Once destroyed, RegSingle must no longer listen: the status change to Single must leave
        // the view showing Married.
        bobScreen.pause().stop().destroy();
        TestSupport.write("users/uid-bob/status", "Single");
        assertEquals("Status\nMarried", ((TextView) bob.findViewById(R.id.statusfield)).getText().toString());
    }
}
