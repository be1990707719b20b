package com.quavidex.rottkron.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.device.activity.EqActivity;
import com.quavidex.rottkron.device.activity.SettingActivity;
import com.quavidex.rottkron.device.dialog.CustomEqMaxDialog;
import com.quavidex.rottkron.device.dialog.EditEqNameDialog;
import com.quavidex.rottkron.device.fragment.EffectFragment;
import com.quavidex.rottkron.device.fragment.EqFragment;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.EqViewModel;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.main.dialog.CustomAlertDialog;
import com.quavidex.rottkron.main.dialog.ToastDialog;
import com.quavidex.rottkron.main.utils.AlgorithmUtil;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class EqTest extends AppTest {
    private Earbuds buds;
    private MainActivity main;

    @Before
    public void pairAndStore() {
        Launcher.pairEarbuds(true);
        buds = Earbuds.current();
    }

    /** Starts the app at Main, taps the EQ entry and waits until the buds answered the screen's reads. */
    private EqActivity openEq() {
        main = startMain();
        // Main must see the device connected before the EQ entry is tapped.
        await(() -> DeviceParameter.getInstance().isConnect());
        return openEqFrom(main, R.id.lay_eq);
    }

    private static EqActivity openEqFrom(Activity screen, int entry) {
        screen.findViewById(entry).performClick();
        EqActivity eq = next(EqActivity.class);
        // The view model comes from the activity's own provider, so it is the instance the screen
        // uses; each poll of its open event also drains the main looper.
        EqViewModel vm = new ViewModelProvider(eq).get(EqViewModel.class);
        await(() -> vm.getOpenEqEvent().getValue() != null);
        return eq;
    }

    private static <T extends Activity> T next(Class<T> screen) {
        Activity[] next = {null};
        // Each poll takes one screen from Launcher.next and keeps it only if it has the wanted
        // type, so screens of other types opened in between are skipped.
        await(() -> screen.isInstance(next[0] = Launcher.next()));
        return screen.cast(next[0]);
    }

    private static Fragment tab(EqActivity eq, Class<? extends Fragment> type) {
        // Looks a tab up with its class name as the tag; this gives null if nothing was added
        // under that tag.
        return eq.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static View row(View tab, int position) {
        return item(tab, R.id.rv_eq_mode, position);
    }

    private static View item(View tab, int listId, int position) {
        RecyclerView list = tab.findViewById(listId);
        // An exact 1080 width and at most 1920 height force a measure and layout so the list binds
        // its view holders; findViewHolderForAdapterPosition finds only bound ones, so a position
        // that doesn't fit gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the row to the left, as a finger does, and lets it settle. */
    private static View slideOpen(View tab, int position) {
        View row = row(tab, position);
        RecyclerView list = tab.findViewById(R.id.rv_eq_mode);
        float y = row.getTop() + row.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger moves from x 1000 through 900 to 500 along the row's middle, with events 10
        // ms apart.
        float[] xs = {1000, 900, 500, 500};
        for (int i = 0; i < 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, actions[i], xs[i], y, 0));
        }
        // Lets the row's scroll settle before the caller reads getScrollX.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return row;
    }

    private static int count(View tab) {
        return ((RecyclerView) tab.findViewById(R.id.rv_eq_mode)).getAdapter().getItemCount();
    }

    private static String name(View tab, int position) {
        return ((TextView) row(tab, position).findViewById(R.id.tv_mode)).getText().toString();
    }

    private static boolean marked(View tab, int position) {
        return row(tab, position).findViewById(R.id.iv_choose).getVisibility() == View.VISIBLE;
    }

    /** The curve's values; its paint must be opaque, or the curve is not seen. */
    private static int[] curve(View tab) {
        View line = tab.findViewById(R.id.EqLineView);
        assertEquals(0xFF, Color.alpha(ReflectionHelpers.<Paint>getField(line, "mCubicPaint").getColor()));
        return ReflectionHelpers.getField(line, "mIntList");
    }

    /**
     * Raw progress: in these tests a stored gain of 90 shows as 9, and the curve shows progress
     * minus 6.
     */
    private static int[] sliders(View tab) {
        int[] ids = {R.id.sb_low, R.id.sb_middle, R.id.sb_high};
        int[] positions = new int[3];
        for (int i = 0; i < 3; i++) {
            positions[i] = ((SeekBar) tab.findViewById(ids[i])).getProgress();
        }
        return positions;
    }

    private static View dialog(Fragment host, Class<?> type) {
        DialogFragment[] dialog = {null};
        // A dialog counts as shown once the host's child manager holds it under its simple class
        // name and its view exists.
        await(() -> (dialog[0] = (DialogFragment) host.getChildFragmentManager()
                .findFragmentByTag(type.getSimpleName())) != null && dialog[0].getView() != null);
        // a user reads the dialog before acting; its keyboard comes up after 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return dialog[0].requireView();
    }

    @Test
    public void eqSwitchIsWrittenAndReadBackAndAPresetTurnsItOn() {
        // The switch is seeded on, so the screen shows it on after its reads.
        buds.eqSwitch = 1;
        EqActivity eq = openEq();
        assertTrue(eq.getSwitch());

        EqViewModel vm = new ViewModelProvider(eq).get(EqViewModel.class);
        List<Boolean> readBack = new ArrayList<>();
        vm.getOpenEqEvent().observe(eq, readBack::add);
        // observe delivers the current value at once, so the list is cleared before the tap and
        // keeps only the value read back after it.
        readBack.clear();
        eq.findViewById(R.id.sv_eq).performClick();
        await(() -> readBack.contains(false));
        assertEquals(0, buds.eqSwitch);
        assertFalse(eq.getSwitch());

        // Choosing a preset turns EQ back on with no tap on the switch.
        row(tab(eq, EffectFragment.class).requireView(), 2).performClick();
        assertTrue(eq.getSwitch());
    }

    @Test
    public void presetsFollowTheBudsModeAndAChosenPresetIsWrittenAndDrawn() {
        // Mode 3 opens on the preset tab, with six presets listed and the one at position 3,
        // Classical, marked.
        buds.eqMode = 3;
        EqActivity eq = openEq();
        Fragment effect = tab(eq, EffectFragment.class);
        assertFalse(effect.isHidden());
        View view = effect.requireView();
        assertEquals(6, count(view));
        assertEquals("Classical", name(view, 3));
        assertTrue(marked(view, 3));

        row(view, 1).performClick();
        await(() -> buds.eqMode == 1);
        assertTrue(marked(view, 1));
        assertFalse(marked(view, 3));
        // The curve must equal the table's values for mode 1, and each of the ten band bars sits 6
        // above its value, so a value of 0 shows as progress 6.
        int[] rock = new AlgorithmUtil().getEqList(1);
        assertArrayEquals(rock, curve(view));
        for (int band = 0; band < 10; band++) {
            SeekBar bar = item(view, R.id.recycler_view, band).findViewById(R.id.seekbar);
            assertEquals(rock[band], bar.getProgress() - 6);
        }
    }

    @Test
    public void customEqsAreListedChosenSavedAndResetAndTheBudsKeepThem() {
        // Slots 2 and 3 are filled and slot 1 is empty, so Mine is listed first; mode 0x12 goes
        // with Mine marked.
        custom(2, "Mine", 90, 60, 30);
        custom(3, "Club", 120, 60, 0);
        buds.eqMode = 0x12;
        EqActivity eq = openEq();
        Fragment custom = tab(eq, EqFragment.class);
        assertFalse(custom.isHidden());
        View view = custom.requireView();
        assertEquals("Mine", name(view, 0));
        assertEquals("Club", name(view, 1));
        assertTrue(marked(view, 0));
        // Gains 90, 60, 30 show as sliders 9, 6, 3 and as curve 3, 0, -3.
        assertArrayEquals(new int[]{9, 6, 3}, sliders(view));
        assertArrayEquals(new int[]{3, 0, -3}, curve(view));

        // The tap goes to the name text in the row; the wait then expects mode 0x13, paired with
        // Club.
        row(view, 1).findViewById(R.id.tv_mode).performClick();
        await(() -> buds.eqMode == 0x13);
        assertTrue(eq.getSwitch());
        assertTrue(marked(view, 1));
        assertArrayEquals(new int[]{12, 6, 0}, sliders(view));
        assertArrayEquals(new int[]{6, 0, -6}, curve(view));

        ((SeekBar) view.findViewById(R.id.sb_low)).setProgress(3);
        // Moving the low slider changes only the curve on screen, to 3 - 6 = -3.
        assertArrayEquals(new int[]{-3, 0, -6}, curve(view));
        view.findViewById(R.id.tv_save).performClick();
        // Save writes each slider times ten, so 3, 6, 0 are stored as 30, 60, 0 in slot 3.
        await(() -> buds.customGains[2][0] == 30);
        assertArrayEquals(new byte[]{30, 60, 0}, buds.customGains[2]);
        ToastDialog toast = (ToastDialog) eq.getSupportFragmentManager().findFragmentByTag("ToastDialog");
        assertEquals(app.getString(R.string.successfully_saved), toast.getMessage());

        eq.findViewById(R.id.btn_left).performClick();
        assertTrue(eq.isFinishing());
        main.findViewById(R.id.lay_settings).performClick();
        EqActivity again = openEqFrom(next(SettingActivity.class), R.id.lay_eq);
        custom = tab(again, EqFragment.class);
        View reopened = custom.requireView();
        assertEquals("Club", name(reopened, 1));
        assertTrue(marked(reopened, 1));
        assertArrayEquals(new int[]{3, 6, 0}, sliders(reopened));

        reopened.findViewById(R.id.tv_reset).performClick();
        dialog(custom, CustomAlertDialog.class).findViewById(R.id.tv_confirm).performClick();
        await(() -> buds.customGains[2][0] == 60);
        // Reset, once confirmed, stores 60 for each band, shown as sliders of 6.
        assertArrayEquals(new byte[]{60, 60, 60}, buds.customGains[2]);
        assertArrayEquals(new int[]{6, 6, 6}, sliders(reopened));
    }

    @Test
    public void customEqsAreAddedUpToThreeRenamedAndDeletedOnTheBuds() {
        custom(1, "A", 60, 60, 60);
        custom(2, "B", 60, 60, 60);
        EqActivity eq = openEq();
        // Switches to the custom tab before adding.
        eq.findViewById(R.id.tv_equalizer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment custom = tab(eq, EqFragment.class);
        View view = custom.requireView();
        assertEquals(2, count(view));

        view.findViewById(R.id.iv_add).performClick();
        View naming = dialog(custom, EditEqNameDialog.class);
        EditText input = naming.findViewById(R.id.et_name);
        View confirm = naming.findViewById(R.id.tv_confirm);
        input.setText("\u00c4\u00c4\u00c4\u00c4\u00c4\u00c4\u00c4");
        // Seven of this character leave confirm disabled.
        assertFalse(confirm.isEnabled());
        input.setText("   ");
        // A name of only spaces is refused, and the list keeps two entries.
        confirm.performClick();
        assertEquals(2, count(view));
        input.setText("Jo\ud83d\ude00");
        // The field drops the emoji as it is typed, leaving Jo.
        assertEquals("Jo", input.getText().toString());
        confirm.performClick();
        // The new EQ takes the free slot 3 with gains 60, 60, 60, and it is listed third and
        // marked.
        await(() -> "Jo".equals(buds.customNames[2]) && buds.customGains[2] != null);
        assertArrayEquals(new byte[]{60, 60, 60}, buds.customGains[2]);
        assertEquals("Jo", name(view, 2));
        assertTrue(marked(view, 2));

        view.findViewById(R.id.iv_add).performClick();
        // With three slots in use, add shows the limit dialog instead of the naming one.
        dialog(custom, CustomEqMaxDialog.class);

        View first = slideOpen(view, 0);
        // Sliding the row open scrolls it left, which uncovers the edit button.
        assertTrue(first.getScrollX() > 0);
        first.findViewById(R.id.edit).performClick();
        View renaming = dialog(custom, EditEqNameDialog.class);
        ((EditText) renaming.findViewById(R.id.et_name)).setText("Ace");
        renaming.findViewById(R.id.tv_confirm).performClick();
        await(() -> "Ace".equals(buds.customNames[0]));
        assertEquals("Ace", name(view, 0));

        row(view, 1).findViewById(R.id.delete).performClick();
        dialog(custom, CustomAlertDialog.class).findViewById(R.id.tv_confirm).performClick();
        await(() -> buds.customNames[1] == null);
        assertEquals(2, count(view));
        assertEquals("Jo", name(view, 1));
    }

    private void custom(int slot, String name, int... gains) {
        // Slots are numbered from 1 here and stored from index 0, so slot 3 lands in
        // customNames[2].
        buds.customNames[slot - 1] = name;
        buds.customGains[slot - 1] = new byte[]{(byte) gains[0], (byte) gains[1], (byte) gains[2]};
    }
}
