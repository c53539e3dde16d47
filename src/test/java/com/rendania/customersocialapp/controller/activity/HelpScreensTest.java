/*
 * Checks the first-start help pager and the user-manual link. The pager test advances the main
 * looper's clock so the auto-scrolling pager turns by itself to the last of its four pages, where
 * the skip label reads "Get Started". Tapping that label must open login, save the onboarding flag
 * and finish the help screen. The manual test takes the intent sent by each of the two sign-up
 * screens, checks that both target the same activity, and then opens that activity to confirm it
 * shows the bundled registration.pdf.
 */
package com.rendania.customersocialapp.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pdfview.PDFView;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.controller.activity.signup.AboutMeActivity;
import com.rendania.customersocialapp.controller.activity.signup.RegistrationActivity;
import com.rendania.customersocialapp.controller.activity.signup.UserManualActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.rendania.customersocialapp.views.AutoScrollViewPager;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The help pages shown on first start, and the user manual the sign-up screens link to. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    @Test
    public void helpPagesTurnByThemselvesAndGetStartedOpensLoginOnce() throws Exception {
        Application app = AppRun.device();
        ShowHelpScreen help = Robolectric.buildActivity(ShowHelpScreen.class).setup().get();
        AutoScrollViewPager pager = help.findViewById(R.id.viewpager_default);
        // With four pages, the last index is 3.
        assertEquals(4, pager.getAdapter().getCount());
        TextView skip = help.findViewById(R.id.skip);
        assertNotEquals("Get Started", skip.getText().toString());

        // Thirteen seconds of looper time are enough for three automatic turns, from page 0 to
        // page 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Get Started", skip.getText().toString());

        skip.performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        // The flag is saved as the string "true"; StartTest sets the same key to skip these pages.
        assertEquals("true", SessionPreferences.getString(app, app.getString(R.string.spSHOWONBORADING)));
        assertTrue(help.isFinishing());
    }

    @Test
    public void userManualShowsTheRegistrationPdfFromBothSignUpScreens() throws Exception {
        Application app = AppRun.device();
        ActivityController<RegistrationActivity> reg = Robolectric.buildActivity(RegistrationActivity.class).setup();
        reg.get().findViewById(R.id.userManual).performClick();
        Intent manual = AppRun.nextScreen(app);
        reg.pause().stop();
        ActivityController<AboutMeActivity> about = Robolectric.buildActivity(AboutMeActivity.class,
                new Intent(app, AboutMeActivity.class).putExtra(AppConstants.Companion.getINTENT_REGISTER(), new RegisterBody())).setup();
        about.get().findViewById(R.id.userManual).performClick();
        // Only the target components are compared, so the two screens may send different extras.
        assertEquals(manual.getComponent(), AppRun.nextScreen(app).getComponent());
        about.pause().stop();

        // The manual is opened with the intent sent by the registration screen.
        UserManualActivity screen = Robolectric.buildActivity(UserManualActivity.class, manual).setup().get();
        PDFView pdf = screen.findViewById(R.id.activityMainPdfView);
        assertEquals("registration.pdf", pdf.getAssetName());
        // A page count above zero shows the asset was actually read as a PDF, not only named.
        assertTrue(pdf.getPageCount() > 0);
    }
}
