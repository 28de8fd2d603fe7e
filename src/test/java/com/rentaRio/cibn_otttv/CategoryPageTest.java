package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 3: a category's products (电视抢购, 6 a page), the next page, the detail screen by kind, the sort buttons. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {
	/**
	 * Shared by the helpers. tearDown finishes every activity so the next test starts from none.
	 */
	private final AppHost host = new AppHost();
	private CibnMainActivity main;

	@After
	public void tearDown() {
		host.finishAll();
	}

	/** Opens 电视抢购's page from the menu and returns its grid, focused on the first product. */
	private GridView openSecondCategory() {
		// The first DOWN enters the menu, the second selects 电视抢购 (index 1), and RIGHT moves focus
		// into its grid.
		main = host.start(CibnMainActivity.class, null);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		return (GridView) main.getWindow().getDecorView().findFocus();
	}

	private static List<String> names(GridView grid) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			out.add(((ProductPartOne) grid.getItemAtPosition(i)).getName());
		}
		return out;
	}

	@Test
	public void productsPagesAndDetailScreens() {
		GridView grid = openSecondCategory();
		assertEquals(Arrays.asList("东菱 面包机 DL-T06", "TCL 护眼台灯 LED", "格力 电风扇 FD-40", "苏泊尔 电水壶 SWF17",
				"北鼎 养生壶 K156", "科沃斯 擦窗机器人 W830"), names(grid));
		assertEquals("￥159.00", ((TextView) grid.getChildAt(0).findViewById(R.id.product_newprice)).getText().toString());
		TextView pager = (TextView) ((android.view.View) grid.getParent()).findViewById(R.id.cibn_cate_pager);
		// Page 1 of 4 at 6 a page, so the category has 19 to 24 products.
		assertEquals("1/4", pager.getText().toString());

		// A video product opens ProdectTvActivity, a picture one (isImgtext "true") CibnPicDetailActivity.
		Intent video = StartedIntent.press(host, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(ProdectTvActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("1038", video.getStringExtra("id"));
		// The second product (TCL lamp, id 1028) is the picture kind.
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		Intent picture = StartedIntent.press(host, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(CibnPicDetailActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("1028", picture.getStringExtra("id"));

		// Two rows down the next page is loaded; the seventh product is page 2's first.
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		// 12 is two pages of 6. The next page is appended to the grid, not swapped in.
		assertEquals(12, grid.getCount());
		// Index 6 is the first product of page 2.
		assertEquals("长虹 挂烫机 1800W", names(grid).get(6));
		assertEquals("2/4", pager.getText().toString());
	}

	@Test
	public void comingBackShowsTheCachedFirstPageAndPagesOn() {
		GridView grid = openSecondCategory();
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(12, grid.getCount());
		// the app is left and opened again: page 1 comes from the cache as it was, and paging goes on
		host.finishAll();
		grid = openSecondCategory();
		// Only page 1 comes back from the cache. Page 2 is fetched again when paging.
		assertEquals(6, grid.getCount());
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(12, grid.getCount());
		assertEquals("长虹 挂烫机 1800W", names(grid).get(6));
	}

	@Test
	public void sortAfterPagingShowsPageOneInTheNewOrder() {
		GridView grid = openSecondCategory();
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(12, grid.getCount());
		// Three UPs lead back out of the grid onto the sort buttons.
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		// Focus on 价格 asks for priceAsc, OK on it for priceDesc; focus on 上架时间 for dateDesc.
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(Arrays.asList("九阳 破壁机 Y912", "海尔 电烤箱 32L", "志高 冷风扇 L18"), names(grid).subList(0, 3));
		// A sort starts again at page 1: 6 products, not the 12 shown before.
		assertEquals(6, grid.getCount());
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Arrays.asList("格力 电风扇 FD-40", "金正 足浴盆 ZY-8", "北鼎 养生壶 K156"), names(grid).subList(0, 3));
		assertEquals(6, grid.getCount());
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// Order for dateDesc.
		assertEquals(Arrays.asList("格力 电风扇 FD-40", "奥克斯 电暖器 NSB", "苏泊尔 电水壶 SWF17"), names(grid).subList(0, 3));
		assertEquals(6, grid.getCount());
	}
}
