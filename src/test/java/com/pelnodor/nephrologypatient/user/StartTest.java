/*
 * Covers the start screen's first-run flow: a privacy dialog that must be agreed once, three guide
 * pictures in a ViewFlipper, and a version check against the server State. The check can show an
 * update dialog that cannot be dismissed before the privacy dialog appears. Each test starts
 * WelcomeActivity on a fresh Host, sometimes after publishing a version or changing the installed
 * version name.
 */
package com.pelnodor.nephrologypatient.user;

import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.user.activity.LoginActivity;
import com.pelnodor.nephrologypatient.module.user.activity.WelcomeActivity;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start screen's version check, privacy dialog, guide pictures and forced update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void agreeToPrivacyThenTheThirdGuidePictureOpensSignIn() {
        host.start(WelcomeActivity.class);
        assertTrue(host.texts().contains("隐私政策"));
        host.click("tv_sure");
        // Agreeing stores isFirstUse as false, so later starts skip the dialog.
        assertFalse(PreferenceUtils.getPrefBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", true));
        ViewFlipper flipper = (ViewFlipper) host.find("viewFlipper");
        assertEquals(3, flipper.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) flipper.getChildAt(i)).getDrawable());
        }
        // A click on the first picture does nothing. Two swipes reach index 2, where a click opens
        // sign-in.
        host.click(flipper);
        assertEquals(WelcomeActivity.class, host.top().getClass());
        host.swipe("viewFlipper");
        host.swipe("viewFlipper");
        assertEquals(2, flipper.getDisplayedChild());
        host.click(flipper);
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void privacyDialogUntilAgreedAndDisagreeingCloses() {
        host.start(WelcomeActivity.class);
        // Disagreeing closes the app entirely, leaving no activity.
        host.click("tv_cancle");
        assertNull(host.top());
        host.start(WelcomeActivity.class);
        host.click("tv_sure");
        host.top().finish();
        host.start(WelcomeActivity.class);
        assertNull(host.dialog());
        assertEquals(3, ((ViewFlipper) host.find("viewFlipper")).getChildCount());
    }

    @Test
    public void newerVersionFlaggedForAStoreForcesTheUpdate() {
        // The only argument that differs from the no-store-flag test below is the fifth. With "1"
        // the update is forced: no cancel button, back leaves the dialog up, and confirming twice
        // closes the app.
        host.server.state().publishVersion("1", "9.0", "修复了已知问题", "0", "1", "0");
        host.start(WelcomeActivity.class);
        // The release notes appear with a leading space.
        assertTrue(host.texts().contains(" 修复了已知问题"));
        assertFalse(host.texts().contains("取消"));
        host.back();
        assertNotNull(host.dialog());
        host.click("tv_sure");
        assertTrue(host.texts().contains("请安装应用宝、百度手机助手、豌豆荚、PP助手安卓版或淘宝手机助手进行软件更新操作"));
        host.click("tv_sure");
        assertNull(host.top());
    }

    @Test
    public void versionsCompareByNumber() {
        // The installed version is 1.9 and the published one 1.10. Compared part by part, 10 > 9,
        // so the update shows; compared as text, "1.10" would sort below "1.9".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        host.server.state().publishVersion("1", "1.10", "修复了已知问题", "0", "1", "0");
        host.start(WelcomeActivity.class);
        assertTrue(host.texts().contains(" 修复了已知问题"));
    }

    @Test
    public void newerVersionWithoutStoreFlagGoesOn() {
        // With the fifth argument "0" a newer version shows no update, and the privacy dialog
        // comes up as on a normal first run.
        host.server.state().publishVersion("1", "9.0", "修复了已知问题", "0", "0", "0");
        host.start(WelcomeActivity.class);
        assertTrue(host.texts().contains("隐私政策"));
    }
}
