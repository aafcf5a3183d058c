/*
 * Robolectric tests for the main screen. Each test starts from an emptied database and a fully
 * set-up MainActivity, then drives the pager and the menu. page() switches the pager and finds the
 * fragment by the tag FragmentPagerAdapter gives it. assertRowsOpen clicks each row of a page's
 * list and checks which activity was started. The tips test seeds two records and checks their
 * order and typeface, then writes a third while the screen is stopped to show the list picks it up
 * after restart.
 */
package com.gartebex.chat.gartebex;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartebex.chat.gartebex.chat4fragments.RelationShipTips.RelationshipTips;
import com.gartebex.chat.gartebex.chatrooms.ChatRooms;
import com.gartebex.chat.gartebex.chatrooms.GossipRoom.GossipRoom;
import com.gartebex.chat.gartebex.chatrooms.PoliticsRooms.PoliticsRoom;
import com.gartebex.chat.gartebex.chatrooms.Singles.SingleActivity;
import com.gartebex.chat.gartebex.chatrooms.marriedroom.MarriedActivity;
import com.gartebex.chat.gartebex.complaint.ComplainActivity;
import com.gartebex.chat.gartebex.complaint.Complaintform;
import com.gartebex.chat.gartebex.homepage.Homepage;
import com.gartebex.chat.gartebex.profile.Myprofile;
import com.gartebex.chat.gartebex.profile.SetUpProfile;
import com.gartebex.chat.gartebex.registeredusers.RegisterActivity;
import com.gartebex.chat.gartebex.userlogin.TermsAndPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.gartebex.chat.gartebex.TestSupport.rows;
import static com.gartebex.chat.gartebex.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its pages and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        TestSupport.clearDatabase();
        // setup() runs create, start and resume, so the pager and its first pages exist before any
        // test step.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.container);
    }

    private Fragment page(int position) {
        // Jumps without animation, and idle runs the looper so the pager commits its fragment
        // transaction before the tag lookup.
        pager.setCurrentItem(position, false);
        TestSupport.idle();
        // The tag has the form FragmentPagerAdapter uses, android:switcher:<pager id>:<position>,
        // so the lookup finds a fragment only once that page has been instantiated.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
    }

    private void assertRowsOpen(int position, Class<?>... screens) {
        // The page fragment's root view is cast straight to the list, so each page's layout root
        // must be a RecyclerView.
        RecyclerView list = (RecyclerView) page(position).getView();
        assertEquals(screens.length, rows(list).size());
        // Rows are clicked in layout order, and started() consumes one started intent per call.
        // Each click must therefore start exactly one activity for the checks to stay aligned.
        for (int i = 0; i < screens.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), started(activity));
        }
    }

    @Test
    public void pagesAndMenuItemsOpenTheirScreens() {
        // Count and titles come from the page_titles array, so these checks pin its three entries
        // and their order.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Home", pager.getAdapter().getPageTitle(0));
        assertEquals("Chat Rooms", pager.getAdapter().getPageTitle(1));
        assertEquals("Relationship Tips", pager.getAdapter().getPageTitle(2));
        assertTrue(page(0) instanceof Homepage);
        assertTrue(page(1) instanceof ChatRooms);
        assertTrue(page(2) instanceof RelationshipTips);

        shadowOf(activity).clickMenuItem(R.id.action_complaint);
        assertEquals(Complaintform.class.getName(), started(activity));
        shadowOf(activity).clickMenuItem(R.id.action_complaints);
        assertEquals(ComplainActivity.class.getName(), started(activity));
        shadowOf(activity).clickMenuItem(R.id.action_terms);
        assertEquals(TermsAndPolicy.class.getName(), started(activity));
    }

    @Test
    public void homeRowsOpenTheirScreens() {
        assertRowsOpen(0, SetUpProfile.class, RegisterActivity.class, Myprofile.class);
        // The first home row's title and summary are joined by " | ", as rows() builds them.
        assertEquals("Setup MyProfile | Setup your profile for users to recognise you.",
                rows((RecyclerView) page(0).getView()).get(0));
    }

    @Test
    public void roomRowsOpenTheirRooms() {
        assertRowsOpen(1, SingleActivity.class, MarriedActivity.class, GossipRoom.class, PoliticsRoom.class);
    }

    @Test
    public void tipsShowLastFirstInTheKingrichFont() {
        Map<String, Object> first = new HashMap<>();
        first.put("title", "Listen");
        first.put("desc", "Hear each other out.");
        Map<String, Object> second = new HashMap<>();
        second.put("title", "Laugh");
        second.put("desc", "Share a joke a day.");
        TestSupport.write("RelationshipTips/tip1", first);
        TestSupport.write("RelationshipTips/tip2", second);

        RecyclerView list = (RecyclerView) page(2).getView();
        // tip2 was written after tip1 yet shows first, so the tips list puts the latest record at
        // the top.
        assertEquals(Arrays.asList("Laugh | Share a joke a day.", "Listen | Hear each other out."), rows(list));
        Typeface font = ((TextView) list.getChildAt(0).findViewById(R.id.tipsName)).getTypeface();
        assertNotNull(font);
        // Comparing with DEFAULT checks that the title view was given a typeface other than the
        // platform default.
        assertTrue(font != Typeface.DEFAULT);

        // tip3 reuses the first record's values. The count reaches 3 only if the restarted page
        // listens to the database again.
        TestSupport.writeWhileStopped(controller, list, "RelationshipTips/tip3", first);
        assertEquals(3, rows((RecyclerView) page(2).getView()).size());
    }
}
