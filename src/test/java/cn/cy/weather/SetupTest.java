/*
 * Drives the city setup dialog from the main screen. Choosing a province fills the city spinner
 * from CityData, and choosing a city shows it in the dialog. OK then saves the city to CacheUtil
 * and redraws the main screen. With the service down, the dialog warns and keeps OK inert, while
 * cancel still closes it.
 */
package cn.cy.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.Spinner;

import cn.cy.weather.data.CityData;
import cn.cy.weather.utils.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SetupTest extends WeatherTest {
    private MainActivity main;

    @Before
    public void openMainScreen() {
        main = openMain("广州").get();
    }

    /** Opens the setup dialog and picks a city of 浙江 (province 11). */
    private Dialog pickCity(int city) {
        main.findViewById(R.id.shezhi_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Spinner selection callbacks are posted to the main looper, so each idle lets them run
        // before the next step.
        idle();
        ((Spinner) dialog.findViewById(R.id.province_sp)).setSelection(11);
        idle();
        ((Spinner) dialog.findViewById(R.id.city_sp)).setSelection(city);
        idle();
        return dialog;
    }

    @Test
    public void provinceFillsCitiesAndOkSetsCity() {
        Dialog dialog = pickCity(2);
        assertEquals("当前城市　:　广州", text(dialog, R.id.city_tv));
        Spinner cities = (Spinner) dialog.findViewById(R.id.city_sp);
        String[] shown = new String[cities.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) cities.getItemAtPosition(i);
        }
        // Index 0 is CityData's placeholder, so pickCity(2) picks 宁波.
        assertArrayEquals(new String[] {"--请选择--", "杭州", "宁波", "温州"}, shown);
        // Province names and city lists are matched by index, so their counts must agree.
        assertEquals(main.getResources().getStringArray(R.array.province).length,
                new CityData().getCityData().size());

        assertEquals("选中城市　:　宁波", text(dialog, R.id.select_tv));
        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        assertTrue(ok.isClickable());
        ok.performClick();
        idle();
        assertEquals("宁波", CacheUtil.getString(main, "city"));
        assertEquals("宁波", text(main, R.id.city_tv));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withServiceDownOkStaysOffAndCancelCloses() {
        serviceDown();
        Dialog dialog = pickCity(1);
        // The warning appears as soon as the city is picked, before OK is pressed.
        assertEquals("没有网络,请检查网络", ShadowToast.getTextOfLatestToast());
        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        // OK is made unclickable, so the click below leaves the main screen on 广州.
        assertFalse(ok.isClickable());
        ok.performClick();
        assertEquals("广州", text(main, R.id.city_tv));

        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
