/*
 * Robolectric tests for the settings screen and the screens it opens. Most tests start from
 * settings(), which pairs the buds, opens Main and clicks through to Settings. They then click
 * rows and dialogs and check the views, MMKV or fields of the shared Earbuds object. Fields set on
 * that object before a screen reads it decide what the screen shows, and fields the app changes
 * are polled with await. The static helpers read text, find dialogs by fragment tag after moving
 * the main looper on, and find list rows by adapter position; other classes in the same package
 * can call them.
 */
package com.quavidex.rottkron.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.RottKronApp;
import com.quavidex.rottkron.device.activity.EnableModeActivity;
import com.quavidex.rottkron.device.activity.EqActivity;
import com.quavidex.rottkron.device.activity.MicrophoneActivity;
import com.quavidex.rottkron.device.activity.SettingActivity;
import com.quavidex.rottkron.main.activity.ChangeLanguageActivity;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.upgrade.ui.UpgradeActivity;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

public class SettingsTest extends AppTest {
    /**
     * Set by settings(); tests write its fields to decide what the screens show and read them to
     * see what the app changed.
     */
    private Earbuds earbuds;

    /** Starts the app as after a first run, with the buds connected, and opens Settings from Main. */
    private SettingActivity settings() {
        Launcher.pairEarbuds(true);
        earbuds = Earbuds.current();
        // Microphone value 3 is what the first test expects to read as "Right earbud", and what
        // marks row 2 of the microphone list.
        earbuds.microphone = 3;
        MainActivity main = startMain();
        // Main's first reads are answered once the battery shows, so none lands on a later screen.
        await(() -> main.findViewById(R.id.tv_battery_left).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.lay_settings).performClick();
        // The cast makes the helper fail at once with ClassCastException if the click opened any
        // other screen.
        return (SettingActivity) Launcher.next();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view covers every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        // An id of 0 means the given view is itself the TextView; the language test uses this on
        // the first child of Main's settings row.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    /** The shown dialog of that tag, after the user's usual pause, else null. */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // 300 ms of main-looper time run first, so delayed show and dismiss steps have fired
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is found but no longer added counts as closed, so callers can assertNull
        // after a dismiss.
        return dialog == null || !dialog.isAdded() ? null : dialog;
    }

    static void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        // Idling runs the work the click posted, such as dismissals and follow-up dialogs, before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheBudsAndRenameResetAndDisconnectThem() {
        SettingActivity settings = settings();
        // The microphone row fills only after the buds answer, so it is awaited; with microphone 3
        // it reads "Right earbud".
        await(() -> text(settings, R.id.tv_microphone).equals("Right earbud"));
        assertEquals("RottKron Buds", text(settings, R.id.tv_device_name));
        assertEquals("English", text(settings, R.id.tv_language));

        settings.findViewById(R.id.lay_name).performClick();
        DialogFragment rename = dialog(settings, "EditDeviceNameDialog");
        EditText name = rename.requireView().findViewById(R.id.et_device_name);
        assertEquals("RottKron Buds", name.getText().toString());
        name.setText("Studio");
        click(rename, R.id.tv_confirm);
        // The new name reaches the buds asynchronously, and the absence of RenameFailDialog shows
        // that they accepted it.
        await(() -> earbuds.name.equals("Studio"));
        assertNull(dialog(settings, "RenameFailDialog"));

        // ANC starts at 1 so the reset can be seen moving it to 3.
        earbuds.anc = 1;
        settings.findViewById(R.id.lay_reset).performClick();
        click(dialog(settings, "ResetDialog"), R.id.tv_confirm);
        // The recovering dialog must be showing while the reset runs.
        assertTrue(dialog(settings, "RecoveringDialog") != null);
        await(() -> earbuds.anc == 3);

        settings.findViewById(R.id.tv_disconnect).performClick();
        click(dialog(settings, "CustomAlertDialog"), R.id.tv_confirm);
        // Confirming the disconnect alert must ask the buds to disconnect, and refuse keeps its
        // default of false.
        await(() -> earbuds.disconnectAsked);
        assertFalse(earbuds.refuse);
    }

    @Test
    public void renameDialogFiltersAndLimitsTheNameAndShowsARefusal() {
        SettingActivity settings = settings();
        // With refuse set, the buds turn down the rename, which must bring up RenameFailDialog and
        // keep the old name.
        earbuds.refuse = true;
        settings.findViewById(R.id.lay_name).performClick();
        DialogFragment rename = dialog(settings, "EditDeviceNameDialog");
        EditText name = rename.requireView().findViewById(R.id.et_device_name);
        View confirm = rename.requireView().findViewById(R.id.tv_confirm);
        // The input filter removes the surrogate-pair and symbol characters, leaving "Buds 2".
        name.setText("Buds\uD83D\uDE00 2\u2764\uFE0F");
        assertEquals("Buds 2", name.getText().toString());
        name.setText("a".repeat(30));
        assertTrue(confirm.isEnabled());
        // Thirty ASCII letters keep confirm enabled, but eleven copies of this one character
        // disable it, so the limit is not a plain character count.
        name.setText("\u8033".repeat(11));
        assertFalse(confirm.isEnabled());

        // A blank name is not accepted: after confirm, the dialog stays open.
        name.setText("   ");
        click(rename, R.id.tv_confirm);
        assertTrue(rename.isAdded());
        name.setText("Studio");
        click(rename, R.id.tv_confirm);
        await(() -> dialog(settings, "RenameFailDialog") != null);
        // After the refusal, both the buds' name and the settings row keep the old value.
        assertEquals("RottKron Buds", earbuds.name);
        assertEquals("RottKron Buds", text(settings, R.id.tv_device_name));
    }

    @Test
    public void refusedResetClosesTheRecoveringDialogAndShowsAFailThatClosesItself() {
        SettingActivity settings = settings();
        // The buds refuse the reset, so ANC stays at 1 and the failure dialog replaces the
        // recovering one.
        earbuds.refuse = true;
        earbuds.anc = 1;
        settings.findViewById(R.id.lay_reset).performClick();
        click(dialog(settings, "ResetDialog"), R.id.tv_confirm);
        await(() -> dialog(settings, "RecoverFailDialog") != null);
        assertNull(dialog(settings, "RecoveringDialog"));
        assertEquals(1, earbuds.anc);
        // Nothing is clicked on the failure dialog, so waiting until it is gone shows that it
        // dismisses itself.
        await(() -> dialog(settings, "RecoverFailDialog") == null);
    }

    @Test
    public void rowsOpenTheirScreensAndNameAndResetNeedTheLink() {
        // Settings opens directly, without Main or linked buds, after the app status is set to
        // normal.
        RottKronApp.getInstance().setAppStatus(RottKronApp.APP_STATUS_NORMAL);
        SettingActivity settings = Launcher.open(new Intent(app, SettingActivity.class));
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i].
        int[] rows = {R.id.lay_microphone, R.id.lay_language, R.id.lay_mode, R.id.lay_upgrade, R.id.lay_eq};
        Class<?>[] screens = {MicrophoneActivity.class, ChangeLanguageActivity.class, EnableModeActivity.class,
                UpgradeActivity.class, EqActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity that this click started.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Without a link, the name and reset rows show a toast instead of their dialogs;
        // dismissing the toast lets the next lookup find the new one.
        for (int row : new int[]{R.id.lay_name, R.id.lay_reset}) {
            settings.findViewById(row).performClick();
            DialogFragment toast = dialog(settings, "ToastDialog");
            assertEquals("Please connect the earbuds first", text(toast.requireView(), R.id.tv_msg));
            toast.dismiss();
        }
        assertNull(dialog(settings, "EditDeviceNameDialog"));
        assertNull(dialog(settings, "ResetDialog"));
    }

    @Test
    public void microphoneListMarksTheBudsModeAndConfirmWritesTheRow() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.lay_microphone).performClick();
        Activity microphone = Launcher.next();
        // With microphone 3, row 2 is marked and row 0 is not.
        await(() -> marked(microphone, 2) && !marked(microphone, 0));
        // Picking row 1 and confirming with tv_right finishes the screen and writes 2. On the
        // second pass row 1 shows as marked, and picking row 0 writes 0.
        row(microphone, 1).performClick();
        microphone.findViewById(R.id.tv_right).performClick();
        assertTrue(microphone.isFinishing());
        await(() -> earbuds.microphone == 2);

        settings.findViewById(R.id.lay_microphone).performClick();
        Activity again = Launcher.next();
        await(() -> marked(again, 1));
        row(again, 0).performClick();
        again.findViewById(R.id.tv_right).performClick();
        await(() -> earbuds.microphone == 0);
    }

    @Test
    public void modesMirrorTheMaskKeepTheMiddleAndWriteItBackInDeviceOrder() {
        SettingActivity settings = settings();
        // The mask 1,0,1 is copied into the array the buds object already holds, without replacing
        // that array.
        System.arraycopy(new byte[]{1, 0, 1}, 0, earbuds.ancEnable, 0, 3);
        settings.findViewById(R.id.lay_mode).performClick();
        Activity modes = Launcher.next();
        // Rows are not in device order. The mask 1,0,1 marks rows 0 and 1 but not row 2, and
        // marked rows 1 and 2 are written back as 1,1,0. This fits row 0 to slot 2, row 1 to slot
        // 0 and row 2 to slot 1.
        await(() -> marked(modes, 0) && marked(modes, 1) && !marked(modes, 2));
        row(modes, 1).performClick();
        assertTrue(marked(modes, 1));
        // With only rows 0 and 1 marked, a click on row 0 leaves it marked; once row 2 is also
        // marked, the same click clears it.
        row(modes, 0).performClick();
        assertTrue(marked(modes, 0));
        row(modes, 2).performClick();
        assertTrue(marked(modes, 2));
        row(modes, 0).performClick();
        assertFalse(marked(modes, 0));

        modes.findViewById(R.id.tv_right).performClick();
        assertTrue(modes.isFinishing());
        // Confirming with tv_right finishes the screen and writes the mask back to the buds.
        await(() -> Arrays.equals(new byte[]{1, 1, 0}, earbuds.ancEnable));
    }

    @Test
    public void languageIsStoredAndMainRestartsInIt() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.lay_language).performClick();
        Activity language = Launcher.next();
        // The current language, shown as English, is row 1.
        assertTrue(marked(language, 1));
        row(language, 2).performClick();
        language.findViewById(R.id.tv_right).performClick();
        // Row 2 is stored under KEY_LANGUAGE as fr_fr, and confirming restarts Main with its
        // settings label in French.
        assertEquals("fr_fr", MMKV.defaultMMKV().decodeString("KEY_LANGUAGE"));
        MainActivity main = (MainActivity) Launcher.next();
        assertEquals("Param\u00e8tres", text(((ViewGroup) main.findViewById(R.id.lay_settings)).getChildAt(0), 0));
    }

    @Test
    @Config(qualifiers = "en-rES")
    public void firstStartSeedsTheLanguageFromTheCountry() {
        // With the qualifier en-rES, es_es is stored before any screen opens, so the seed follows
        // the region, not the English language part.
        assertEquals("es_es", MMKV.defaultMMKV().decodeString("KEY_LANGUAGE"));
        SettingActivity settings = settings();
        assertEquals("Espa\u00f1ol", text(settings, R.id.tv_language));
        assertEquals("Ajustes", text(settings, R.id.tv_title));
    }

    static View row(Activity activity, int position) {
        // Both list screens use rv_functions. findViewHolderForAdapterPosition returns null for a
        // row that has not been laid out, and that would throw here.
        RecyclerView list = activity.findViewById(R.id.rv_functions);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean marked(Activity activity, int position) {
        // Idling first lets clicks and list updates posted to the main thread reach the check
        // icon.
        shadowOf(Looper.getMainLooper()).idle();
        return row(activity, position).findViewById(R.id.iv_choose).getVisibility() == View.VISIBLE;
    }
}
