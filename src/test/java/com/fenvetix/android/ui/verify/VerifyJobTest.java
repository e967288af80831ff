package com.fenvetix.android.ui.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.verify.VerifyPersonal;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.homescreen.HomescreenFragment;
import com.fenvetix.android.ui.menu.MenuView;
import com.fenvetix.android.ui.register.CountryActivity;
import com.fenvetix.stubs.server.StandInServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyJobTest {

    private static final String BOB = "bob@example.com";

    private StandInServer server;
    private MainActivity main;

    @Before
    public void logInAsBob() {
        // Kept to read the code the server issues once documents are in; the code is null while
        // none are.
        server = AppDriver.server();
        main = AppDriver.logIn(BOB, "bob-pass-2", "246810");
    }

    /**
     * Steps one to three from the menu, each picker's choice shown on its step, three photos from
     * the camera, a photos app and the gallery, the declaration; the server then waits for the
     * code.
     */
    @Test
    public void verificationStepsOneToThree() {
        submitVerification();

        assertNotNull("the server holds the documents and sends a code", server.kycCode(BOB));
        assertTrue(shown() instanceof HomescreenFragment);
        assertFalse("no draft is kept once the documents are in",
                PreferenceManager.getDefaultSharedPreferences(main).contains(VerifyStepOneFragment.VERIFY_DATA));
    }

    /**
     * Once the documents are in, the menu entry opens the code screen with the state from the
     * server; a wrong code is refused, also when the user leaves before the answer, the mailed one
     * verifies and the entry leaves the menu.
     */
    @Test
    public void verificationCodeAndStatus() {
        submitVerification();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_verify);
        waitForScreen(VerificationCodeFragment.class);
        assertEquals(main.getString(R.string.title_pending_verification), main.getTitle().toString());

        // A code that is not the issued one, so the server refuses it.
        type(R.id.edt_verification_code, "000000");
        click(R.id.btn_submit);
        assertEquals(main.getString(R.string.your_verification_code_incorrect), alert());
        // A second submit of the same wrong code, followed by leaving at once. Its answer arrives
        // after the user has gone, and the count below shows it raised no second alert.
        main.findViewById(R.id.btn_submit).performClick();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_home);
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_verify);
        waitForScreen(VerificationCodeFragment.class);
        assertEquals("the answer that came after the user left showed nowhere", 1,
                alertsSaying(main.getString(R.string.your_verification_code_incorrect)));

        // The code the server issued for Bob's documents is the one that verifies.
        type(R.id.edt_verification_code, server.kycCode(BOB));
        click(R.id.btn_submit);
        waitForScreen(HomescreenFragment.class);
        // Once verified, the menu no longer lists the verify entry.
        assertFalse(menuOffers(R.string.menu_entry_verify));
    }

    /**
     * Each step names what is missing: a choice left empty on step one, the source of funds, the
     * employer of an employed user and the annual income on step two, a photo on step three.
     */
    @Test
    public void missingEntriesShowTheirMessages() {
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_verify);
        waitForScreen(VerifyStepOneFragment.class);
        type(R.id.edt_first_name, "Bob");
        type(R.id.edt_last_name, "Builder");
        // Only the names are typed, so step one names its first missing choice, the gender.
        click(R.id.btn_next);
        assertEquals(main.getString(R.string.verify_field_is_required, main.getString(R.string.verify_gender)), alert());
        fillStepOne();
        click(R.id.btn_next);

        waitForScreen(VerifyStepTwoFragment.class);
        click(R.id.btn_occupation);
        OccupationActivity occupation = AppDriver.nextForResult(main, OccupationActivity.class);
        // Employed with no employer typed, to get the employer message first.
        occupation.findViewById(R.id.btn_employed).performClick();
        AppDriver.handBack(main, occupation);
        click(R.id.btn_next);
        assertEquals(main.getString(R.string.if_employed_or_self), alert());
        type(R.id.edt_occupation_detail, "Builder at Bob & Co");
        click(R.id.btn_next);
        assertEquals(main.getString(R.string.souce_of_fund_is_required), alert());
        click(R.id.btn_source_for_fund);
        SourceOfFundActivity source = AppDriver.nextForResult(main, SourceOfFundActivity.class);
        // Savings answers the source of funds here; fillStepTwo later replaces it with salary.
        source.findViewById(R.id.btn_saving).performClick();
        AppDriver.handBack(main, source);
        click(R.id.btn_next);
        assertEquals(main.getString(R.string.annual_income_is_required), alert());
        // fillStepTwo picks employed again, types the employer, switches the source to salary and
        // picks an income.
        fillStepTwo();
        click(R.id.btn_next);

        waitForScreen(VerifyStepThreeFragment.class);
        // No photos were added, so the first missing one is named.
        click(R.id.btn_summit_verification);
        assertEquals(main.getString(R.string.image_of_yourself_holding), alert());

        // Back leaves step three for the step below it on the back stack.
        main.onBackPressed();
        waitForScreen(VerifyStepTwoFragment.class);
    }

    /**
     * A draft kept on this device, as step three keeps it once the server took the details and the
     * documents are not yet in, is reopened from the menu: the form comes back filled and goes
     * again without new photos, and stays a draft while no documents are in.
     */
    @Test
    public void keptDraftIsReopened() {
        VerifyPersonal draft = new VerifyPersonal();
        draft.setFirstName("Bob");
        draft.setLastName("Builder");
        draft.setGender(ChooseGenderActivity.MALE);
        draft.setDateOfBirth("1980-04-01");
        draft.setNationality("CH");
        draft.setPhoneNumber("+41 44 555 01 02");
        draft.setAddress("Bahnhofstrasse 1, Zurich");
        draft.setCountry("CH");
        draft.setNatureOfActivity(NatureOfActivityActivity.TRADING);
        draft.setOccupation(OccupationActivity.STUDENT);
        draft.setSourceOfFundsSalary(true);
        draft.setAnnualIncome(AnnualInComeActivity.INCOME_0);
        // Written with commit, which stores synchronously, so the draft is there when the menu
        // entry reads it. The stored value is Gson's JSON form of the VerifyPersonal.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString(VerifyStepOneFragment.VERIFY_DATA, new Gson().toJson(draft)).commit();

        AppDriver.chooseMenuEntry(main, R.string.menu_entry_verify);
        waitForScreen(VerificationCodeFragment.class);
        // A kept draft opens the code screen under the edit title rather than the pending title.
        assertEquals(main.getString(R.string.edit_your_information), main.getTitle().toString());
        click(R.id.btn_edit_information);
        waitForScreen(VerifyStepOneFragment.class);
        assertEquals("Bob", text(main.findViewById(R.id.edt_first_name)));
        // Choices come back as button hints; the nationality stored as CH shows as Switzerland.
        assertEquals(main.getString(R.string.verify_male), hint(R.id.btn_gender));
        assertEquals("Switzerland", hint(R.id.btn_nationality));
        click(R.id.btn_next);
        waitForScreen(VerifyStepTwoFragment.class);
        assertEquals(main.getString(R.string.student), hint(R.id.btn_occupation));
        assertEquals(main.getString(R.string.salary), hint(R.id.btn_source_for_fund));
        // Steps one and two pass without retyping, because every required field came from the
        // draft.
        click(R.id.btn_next);
        waitForScreen(VerifyStepThreeFragment.class);
        click(R.id.btn_summit_verification);
        // No photos were added, yet step three goes on to its confirmation, whose OK sends the
        // form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitForSuccess();

        // Nothing was issued, as no documents went in; the menu keeps opening the draft under the
        // edit title.
        assertNull("no documents went in", server.kycCode(BOB));
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_verify);
        waitForScreen(VerificationCodeFragment.class);
        assertEquals(main.getString(R.string.edit_your_information), main.getTitle().toString());
    }

    private boolean menuOffers(int title) {
        // The menu is found by type in the window's view tree and read as a list.
        ListView menu = (ListView) AppDriver.find(main.getWindow().getDecorView(), MenuView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each row is built through the adapter, and its text is compared with the entry's
            // title.
            if (main.getString(title).equals(text(menu.getAdapter().getView(i, null, menu)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks all three steps with complete entries and photos, confirms, and waits until the
     * success message is closed and the home screen shows. Both tests that need documents in start
     * with it.
     */
    private void submitVerification() {
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_verify);
        waitForScreen(VerifyStepOneFragment.class);
        fillStepOne();
        click(R.id.btn_next);

        waitForScreen(VerifyStepTwoFragment.class);
        fillStepTwo();
        click(R.id.btn_next);

        waitForScreen(VerifyStepThreeFragment.class);
        addPhotos();
        click(R.id.btn_summit_verification);
        // The latest dialog is the confirmation before sending; its OK starts the submission.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitForSuccess();
    }

    /** Waits for the message that the verification went in, and closes it for the home screen. */
    private void waitForSuccess() {
        AppDriver.waitFor("the success message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a showing dialog with ok_btn counts, which tells the success message apart
                // from the earlier confirmation, whose button is btn_ok.
                return dialog.isShowing() && dialog.findViewById(R.id.ok_btn) != null;
            }
        });
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.verify_message_success), text(success.findViewById(R.id.message_tv)));
        success.findViewById(R.id.ok_btn).performClick();
        waitForScreen(HomescreenFragment.class);
    }

    private void fillStepOne() {
        type(R.id.edt_first_name, "Bob");
        type(R.id.edt_last_name, "Builder");
        type(R.id.edt_date_of_birth, "1980-04-01");
        type(R.id.edt_phone_number, "+41 44 555 01 02");
        type(R.id.edt_address, "Bahnhofstrasse 1, Zurich");

        // Every picker follows the same pattern: open it for a result, tap one option, hand it
        // back, then read the choice from the button's hint.
        click(R.id.btn_gender);
        ChooseGenderActivity gender = AppDriver.nextForResult(main, ChooseGenderActivity.class);
        gender.findViewById(R.id.btn_male).performClick();
        AppDriver.handBack(main, gender);
        assertEquals(main.getString(R.string.verify_male), hint(R.id.btn_gender));

        pickSwitzerland(R.id.btn_nationality);
        // The same country list serves both nationality and country of residence.
        pickSwitzerland(R.id.btn_country);

        click(R.id.btn_nature_of_activity);
        NatureOfActivityActivity nature = AppDriver.nextForResult(main, NatureOfActivityActivity.class);
        nature.findViewById(R.id.btn_trading).performClick();
        AppDriver.handBack(main, nature);
        assertEquals(main.getString(R.string.verify_nature_trading), hint(R.id.btn_nature_of_activity));
    }

    private void pickSwitzerland(int button) {
        click(button);
        CountryActivity countries = AppDriver.nextForResult(main, CountryActivity.class);
        ListView list = (ListView) countries.findViewById(R.id.country_list);
        int position = 0;
        // Items are compared as strings with equals; the loop has no bound of its own, so the list
        // must contain Switzerland.
        while (!"Switzerland".equals(list.getAdapter().getItem(position))) {
            position++;
        }
        // The row's built view is passed along with its position, so a listener that reads the
        // clicked view gets a real row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.handBack(main, countries);
        assertEquals("Switzerland", hint(button));
    }

    private void fillStepTwo() {
        click(R.id.btn_occupation);
        OccupationActivity occupation = AppDriver.nextForResult(main, OccupationActivity.class);
        occupation.findViewById(R.id.btn_employed).performClick();
        AppDriver.handBack(main, occupation);
        // Employed needs an employer, typed next, or step two refuses with the employed message.
        assertEquals(main.getString(R.string.employed), hint(R.id.btn_occupation));
        type(R.id.edt_occupation_detail, "Builder at Bob & Co");

        click(R.id.btn_source_for_fund);
        SourceOfFundActivity source = AppDriver.nextForResult(main, SourceOfFundActivity.class);
        source.findViewById(R.id.btn_salary).performClick();
        AppDriver.handBack(main, source);
        assertEquals(main.getString(R.string.salary), hint(R.id.btn_source_for_fund));

        click(R.id.btn_annual_income);
        AnnualInComeActivity income = AppDriver.nextForResult(main, AnnualInComeActivity.class);
        // The second income option; its label is read back from the button hint.
        income.findViewById(R.id.btn_annual_income_2).performClick();
        AppDriver.handBack(main, income);
        assertEquals(main.getString(R.string.annual_income_2), hint(R.id.btn_annual_income));
    }

    /**
     * One photo from the device's camera app; one from a photos app whose pictures have no file
     * path; one from its gallery, picked while the screen turns.
     */
    private void addPhotos() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CaptureActivity";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the package manager resolves
        // that intent during the test.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // A moment on the step before the first photo.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Each photo button opens a dialog offering take_photo and select_photo; the helpers below
        // tap one and answer the request it starts.
        click(R.id.btn_proof_of_identity);
        takePhoto();
        click(R.id.btn_holding_government_id);
        choosePhotoWithoutPath();
        click(R.id.btn_proof_of_address_income);
        choosePhoto();
    }

    private void takePhoto() {
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The result carries a 1600 by 1200 bitmap in the data extra, the way a camera app answers
        // a capture request that names no output file.
        shadowOf(main).callOnActivityResult(capture.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888)));
    }

    private void choosePhotoWithoutPath() {
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // As on a device, a file that cannot be read decodes to no picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Uri picked = Uri.parse("content://com.example.photos/pictures/1");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        // One row whose DATA column is null, so no file path can be read for the picked content.
        row.setResults(new Object[][] {{null}});
        shadowOf(main.getContentResolver()).setCursor(picked, row);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // The picture's bytes, a 900 by 1200 JPEG at quality 80, can be reached only by opening
        // the content URI as a stream.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // Delivered as the answer to the intent the photos dialog started.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private void choosePhoto() {
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The screen turns while the gallery pick is pending; the remade activity replaces main,
        // so later helpers use it.
        main = AppDriver.recreate(main);
        waitForScreen(VerifyStepThreeFragment.class);
        // The photos picked before show on the remade screen.
        assertNotNull(((ImageView) main.findViewById(R.id.img_proof_of_identity)).getDrawable());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "bill.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Adds an image row to the media store, reads back its DATA path and writes a real 800 by
        // 1000 JPEG there, so this pick has a readable file path.
        Uri picked = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = main.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (java.io.IOException e) {
            // A write failure fails the test at once rather than going on with a missing file.
            throw new AssertionError(e);
        }
        // The request code captured before the turn is reused, so the remade activity receives the
        // result as the answer to that pick.
        shadowOf(main).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private Fragment shown() {
        // The fragment in the main activity's container is the step or screen currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void waitForScreen(final Class<? extends Fragment> type) {
        AppDriver.waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires the fragment's view as well, so callers never read its views before
                // they exist.
                return type.isInstance(shown()) && shown().getView() != null;
            }
        });
    }

    /** Waits for the screen's alert and returns its message. */
    private static String alert() {
        AppDriver.waitFor("an alert", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
                // ProgressDialog extends AlertDialog, so it is excluded to keep a loading spinner
                // from being read as the message.
                return shown != null && !(shown instanceof ProgressDialog) && shown.isShowing();
            }
        });
        // String.valueOf turns a null message into the text null, which fails the callers'
        // equality checks.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static int alertsSaying(String message) {
        int alerts = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Counts every shown alert, not only the latest, so a repeated message is seen.
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                alerts++;
            }
        }
        return alerts;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling runs the work the tap posted, such as fragment changes and dialogs, before the
        // caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Sets text only, without idling; the step checks the text on the next click.
     */
    private void type(int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    private String hint(int id) {
        // String.valueOf keeps a null hint from throwing; pickers show their choice in the hint.
        return String.valueOf(((TextView) main.findViewById(id)).getHint());
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
