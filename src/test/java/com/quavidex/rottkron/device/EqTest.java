package com.quavidex.rottkron.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.device.activity.EqActivity;
import com.quavidex.rottkron.device.fragment.EffectFragment;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.EqViewModel;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.main.utils.AlgorithmUtil;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class EqTest extends AppTest {
    private Earbuds buds;
    private MainActivity main;

    @Before
    public void pairAndStore() {
        Launcher.pairEarbuds(true);
        buds = Earbuds.current();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        for (String key : new String[]{"KEY_PERMISSION", "KEY_GUIDE", "KEY_PRODUCT"}) {
            MMKV.defaultMMKV().encode(key, true);
        }
    }

    /** Starts the app at Main, taps the EQ entry and waits until the buds answered the screen's reads. */
    private EqActivity openEq() {
        main = startAt(MainActivity.class);
        await(() -> DeviceParameter.getInstance().isConnect());
        return openEqFrom(main, R.id.lay_eq);
    }

    private static EqActivity openEqFrom(Activity screen, int entry) {
        screen.findViewById(entry).performClick();
        EqActivity eq = next(EqActivity.class);
        EqViewModel vm = new ViewModelProvider(eq).get(EqViewModel.class);
        await(() -> vm.getOpenEqEvent().getValue() != null);
        return eq;
    }

    private static <T extends Activity> T next(Class<T> screen) {
        Activity[] next = {null};
        await(() -> screen.isInstance(next[0] = Launcher.next()));
        return screen.cast(next[0]);
    }

    private static Fragment tab(EqActivity eq, Class<? extends Fragment> type) {
        return eq.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static View row(View tab, int position) {
        return item(tab, R.id.rv_eq_mode, position);
    }

    private static View item(View tab, int listId, int position) {
        RecyclerView list = tab.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    @Test
    public void eqSwitchIsWrittenAndReadBackAndAPresetTurnsItOn() {
        buds.eqSwitch = 1;
        EqActivity eq = openEq();
        assertTrue(eq.getSwitch());

        EqViewModel vm = new ViewModelProvider(eq).get(EqViewModel.class);
        List<Boolean> readBack = new ArrayList<>();
        vm.getOpenEqEvent().observe(eq, readBack::add);
        readBack.clear();
        eq.findViewById(R.id.sv_eq).performClick();
        await(() -> readBack.contains(false));
        assertEquals(0, buds.eqSwitch);
        assertFalse(eq.getSwitch());

        row(tab(eq, EffectFragment.class).requireView(), 2).performClick();
        assertTrue(eq.getSwitch());
    }

    @Test
    public void presetsFollowTheBudsModeAndAChosenPresetIsWrittenAndDrawn() {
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
        int[] rock = new AlgorithmUtil().getEqList(1);
        assertArrayEquals(rock, curve(view));
        for (int band = 0; band < 10; band++) {
            SeekBar bar = item(view, R.id.recycler_view, band).findViewById(R.id.seekbar);
            assertEquals(rock[band], bar.getProgress() - 6);
        }
    }
}
