package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.domain.ShopCateInfo;
import com.rentaRio.cibn_otttv.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 1: the category menu from the server, weather and network in the top bar, a page per category, BACK. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private final AppHost host = new AppHost();

	@After
	public void tearDown() {
		host.finishAll();
	}

	@Test
	public void menuSwitchesPagesAndBackLeaves() {
		CibnMainActivity main = host.start(CibnMainActivity.class, null);
		ListView menu = (ListView) main.findViewById(R.id.cibn_home_lv);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < menu.getCount(); i++) {
			names.add(((ShopCateInfo) menu.getItemAtPosition(i)).getName());
		}
		assertEquals(Arrays.asList("精品导购", "电视抢购", "海外名品", "居家必备", "服装服饰", "家电数码", "珠宝配饰", "健康美食", "母婴用品"), names); // a ninth category, past the eight icons
		assertEquals("18°C", ((TextView) main.findViewById(R.id.top_back_tptop)).getText().toString());
		assertEquals(R.drawable.weather01, shadowOf(((ImageView) main.findViewById(R.id.top_back_weather)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.cibn_home_top_wifi, shadowOf(((ImageView) main.findViewById(R.id.top_back_wifi)).getDrawable()).getCreatedFromResId());

		// DOWN enters the menu (from search) or leaves touch mode; then DOWN, DOWN, UP select 海外名品, then 电视抢购.
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		// DOWN, DOWN reach 海外名品 (index 2), and UP returns to 电视抢购 (index 1).
		assertEquals(1, menu.getSelectedItemPosition());
		// RIGHT enters the page shown: 电视抢购's products.
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// RIGHT must leave the grid focused, or this cast fails.
		GridView grid = (GridView) main.getWindow().getDecorView().findFocus();
		// The caption prefix shows the products belong to the selected category.
		assertTrue(((ProductPartOne) grid.getItemAtPosition(0)).getCaption().startsWith("电视抢购"));

		host.key(KeyEvent.KEYCODE_BACK);
		// One BACK from the grid finishes the main activity, leaving no activity in front.
		assertNull(host.front());
	}
}
