/*
 * Opens the TermsAndPolicy screen and checks that its terms view holds the heading and rule 8 and
 * uses a typeface other than the default.
 */
package com.gartebex.chat.gartebex.userlogin;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The terms show with their heading, in the kingrich font. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndPolicyTest {

    @Test
    public void showsTheTermsInTheKingrichFont() {
        TermsAndPolicy activity = Robolectric.buildActivity(TermsAndPolicy.class,
                new Intent(RuntimeEnvironment.getApplication(), TermsAndPolicy.class)).setup().get();
        TextView terms = (TextView) activity.findViewById(R.id.terms);
        String text = terms.getText().toString();
        assertTrue(text.contains("TERMS AND POLICY"));
        // Rule 8 is matched word for word, so any edit to the terms text must be mirrored here.
        assertTrue(text.contains("8. Posting of pornography in 4words chat is not allowed."));
        // This only proves that some custom typeface was set, not which font it is.
        assertNotEquals(Typeface.DEFAULT, terms.getTypeface());
    }
}
