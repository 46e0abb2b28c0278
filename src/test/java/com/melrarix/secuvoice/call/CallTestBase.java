package com.melrarix.secuvoice.call;


import android.net.ConnectivityManager;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A registered app on Wi-Fi and a peer the network knows, for the call tests. */
abstract class CallTestBase {
    static final String PEER = "+491702222222";
    TestApp app;

    @Before
    public void setUpPeerAndNetwork() {
        RemoteSide.reset();
        TestApp.addPeer(PEER);
        TestApp.connect(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /** The phone moves to a network of the given type (-1: none) and tells the apps. */
    static void network(int type) {
        TestApp.connect(type);
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Opens the dial pad and types the number: '+' by a long press on 0. */
    void type(String number) {
        if (app.find(DialPadFragment.class) == null) {
            app.openDrawerItem(R.id.drawer_dial_pad);
        }
        for (char c : number.toCharArray()) {
            if (c == '+') {
                app.home.findViewById(R.id.bt_0).performLongClick();
            } else {
                app.click(app.home.getResources().getIdentifier("bt_" + c, "id", app.home.getPackageName()));
            }
        }
    }

    /** Dials the number from the dial pad: the call screen shows. */
    InCallActivity_ dial(String number) {
        type(number);
        app.click(R.id.bt_call);
        return app.callScreen();
    }

    InCallActivity_ callFromPeer() {
        RemoteSide.call(PEER);
        return app.callScreen();
    }

    static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shows(android.app.Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }
}
