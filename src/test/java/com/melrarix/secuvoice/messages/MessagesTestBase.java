package com.melrarix.secuvoice.messages;

import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.contacts.AddressBook;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

/** A registered app, two peers (Bob is in the address book) and the steps on the message screens. */
abstract class MessagesTestBase {
    static final String ALICE = "+491702222222", BOB = "+491703333333";
    TestApp app;

    @Before
    public void setUp() {
        RemoteSide.reset();
        TestApp.addPeer(ALICE);
        TestApp.addPeer(BOB);
        AddressBook.install();
        AddressBook.add(1, "Bob", "Zeta", BOB);
        app = TestApp.launchRegistered();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    ListView list(int id) {
        return (ListView) app.home.findViewById(id);
    }

    /** Opens Conversations from the drawer and taps the row at the position. */
    ListView openConversation(int position) {
        app.openDrawerItem(R.id.drawer_conversations);
        // the user touches the screen: its window is in touch mode
        ReflectionHelpers.setField(ReflectionHelpers.getField(app.home.getWindow().getDecorView(), "mAttachInfo"), "mInTouchMode", true);
        list(R.id.lv_conversations).performItemClick(null, position, 0);
        TestApp.settle();
        return list(R.id.lv_messages);
    }

    void type(int id, String text) {
        ((TextView) app.home.findViewById(id)).setText(text);
        TestApp.settle();
    }

    /** Long-presses a row (a touch) and picks an item of the action mode that starts. */
    static void act(ListView list, int position, int itemId) {
        list.setItemChecked(position, true);
        TestApp.settle();
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(itemId, 0);
        TestApp.settle();
    }

    /** The texts a list row shows. */
    static String row(ListView list, int position) {
        StringBuilder out = new StringBuilder();
        texts(list.getAdapter().getView(position, null, list), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" | ").append(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
}
