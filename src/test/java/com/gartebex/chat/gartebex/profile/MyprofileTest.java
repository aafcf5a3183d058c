/*
 * Seeds the signed-in user's record and another user's name, opens the Myprofile screen, and
 * checks that each of eight text views shows its label, a newline and that user's value.
 */
package com.gartebex.chat.gartebex.profile;

import android.content.Intent;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;
import com.gartebex.chat.gartebex.TestSupport;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** My profile shows the signed-in user's fields under their labels. */
@RunWith(RobolectricTestRunner.class)
public class MyprofileTest {

    @Test
    public void showsTheSignedInUsersFields() {
        TestSupport.clearDatabase();
        Map<String, Object> user = new HashMap<>();
        user.put("displayName", "Ada");
        user.put("status", "Single");
        user.put("phoneno", "0801");
        user.put("addres", "Lagos");
        user.put("shape", "Slim");
        user.put("aboutme", "Kind");
        user.put("interest", "Men");
        user.put("age", "30");
        // The uid comes from FirebaseAuth, which keeps one signed-in user for the whole process.
        TestSupport.write("users/" + FirebaseAuth.getInstance().getCurrentUser().getUid(), user);
        // A second user's name is present, so a pass shows the screen picks the signed-in user's
        // record and not just any displayName.
        TestSupport.write("users/someone-else/displayName", "Bob");

        Myprofile activity = Robolectric.buildActivity(Myprofile.class,
                new Intent(RuntimeEnvironment.getApplication(), Myprofile.class)).setup().get();
        // Database events reach the screen through the main looper, so texts are read only after
        // TestSupport.idle().
        TestSupport.idle();

        int[] views = {R.id.namefield, R.id.statusfield, R.id.phfield, R.id.adfield, R.id.bdfield,
                R.id.abtfield, R.id.interestfield, R.id.agefield};
        // Each text pairs with the view at the same index; the name label starts with a space.
        String[] texts = {" Name\nAda", "Status\nSingle", "Phone No\n0801", "Address\nLagos", "Body Shape\nSlim",
                "About Me\nKind", "Interested In\nMen", "Age\n30"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], ((TextView) activity.findViewById(views[i])).getText().toString());
        }
    }
}
