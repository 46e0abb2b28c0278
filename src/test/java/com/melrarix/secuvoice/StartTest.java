package com.melrarix.secuvoice;

import static org.junit.Assert.assertNotNull;

import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        RemoteSide.reset();
    }

    @Test
    public void firstStartLeadsThroughDisclaimerPinAndRegistration() {
        TestApp app = TestApp.launch();
        System.out.println("1 " + TestApp.shown(app.home) + TestApp.services);
        app.click(com.melrarix.secuvoice.vodafone.R.id.cbAgree);
        app.click(com.melrarix.secuvoice.vodafone.R.id.bt_ok);
        System.out.println("2 " + TestApp.shown(app.home));
        app.enterPin(TestApp.PIN);
        System.out.println("3 " + TestApp.shown(app.home));
        app.enterPin(TestApp.PIN);
        System.out.println("4 " + TestApp.shown(app.home));
        app.clickDialogButton();
        System.out.println("5 " + TestApp.shown(app.home));
        app.register("sca.example.com");
        System.out.println("6 " + TestApp.shown(app.home));
        app.clickDialogButton();
        System.out.println("7 " + TestApp.shown(app.home));
        RemoteSide.deliverOtpSms();
        TestApp.settle();
        System.out.println("8 " + TestApp.shown(app.home));
        app.home.onSaveClicked();
        TestApp.settle();
        System.out.println("9 " + TestApp.shown(app.home));
        app.clickDialogButton();
        System.out.println("10 " + TestApp.shown(app.home));
    }
}
