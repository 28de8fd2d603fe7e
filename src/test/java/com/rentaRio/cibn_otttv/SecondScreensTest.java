package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.fragment.CategoriesFragment;
import com.rentaRio.cibn_otttv.fragment.CollectionFragment;
import com.rentaRio.cibn_otttv.fragment.ModelFourFragment;
import com.rentaRio.cibn_otttv.fragment.ModelSearchFragment;
import com.rentaRio.cibn_otttv.fragment.ModleOneFragment;
import com.rentaRio.cibn_otttv.fragment.ModleThreeFragment;
import com.rentaRio.cibn_otttv.fragment.ModleTwoFragment;
import com.rentaRio.cibn_otttv.fragment.TopicModleOneFragment;
import com.rentaRio.cibn_otttv.host.AppHost;
import com.rentaRio.cibn_otttv.vod.db.CollectionDB;
import com.rentaRio.cibn_otttv.vod.db.CollectionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The second-level screens (jobs 6 to 10): routers, category browser, search, favourites, themes. */
@RunWith(RobolectricTestRunner.class)
public class SecondScreensTest {
	private final AppHost host = new AppHost();

	@After
	public void tearDown() {
		host.finishAll();
	}

	/** Starts a router with the extras the app sends; returns the page it shows or the Intent it starts. */
	private static Object route(Class<? extends Activity> router, String type, String id) throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), router).putExtra("type", type).putExtra("id", id);
		FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(router, in).setup().get();
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.second_categories_fl);
			if (next != null || f != null || type.equals("application")) {
				// the page's own replies land before the next router starts (CategoriesFragment's list is static)
				for (int j = 0; j < 100 && !ShopServer.quiet(300); j++) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(20);
				}
				shadowOf(Looper.getMainLooper()).idle();
				return next != null ? next : f;
			}
			Thread.sleep(30);
		}
		return null;
	}

	private static void assertPage(Class<?> page, Object shown) {
		assertEquals(page, shown.getClass());
	}

	private static void assertStarts(Class<?> screen, String id, Object started) {
		assertEquals(screen.getName(), ((Intent) started).getComponent().getClassName());
		assertEquals(id, ((Intent) started).getStringExtra("id"));
	}

	/** OK on the front screen; returns the screen it starts, before the host would follow it. */
	private Intent ok() {
		send(KeyEvent.KEYCODE_DPAD_CENTER);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Queues a key for the front screen; the main looper handles it when it next runs. */
	private void send(int code) {
		View decor = host.front().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
	}

	private Activity router(Class<? extends Activity> router, String type, String id) {
		return host.start(router, new Intent().putExtra("type", type).putExtra("id", id));
	}

	/** A TV is never in touch mode; under Robolectric the first arrow key may only leave it. */
	private void leaveTouchMode() {
		if (host.front().getWindow().getDecorView().isInTouchMode()) {
			host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
	}

	private View focus() {
		return host.front().getWindow().getDecorView().findFocus();
	}

	/** Replies come on other threads: on a busy machine they may need more than one settle. */
	private void await(String text) {
		for (int i = 0; i < 10 && !host.texts().contains(text); i++) {
			host.settle();
		}
	}

	private void keys(int... codes) {
		for (int c : codes) {
			host.key(c);
		}
	}

	@Test
	public void routersReachEveryTypesScreen() throws Exception {
		Class<? extends Activity> home = SecondCategoriesActivity1.class, guide = SecondCategoriesActivity.class;
		assertPage(ModelSearchFragment.class, route(home, "search", "search"));
		assertPage(ModelSearchFragment.class, route(guide, "search", "002"));
		Fragment all = (Fragment) route(home, "firstproductcategory", "000");
		assertPage(CategoriesFragment.class, all);
		assertNull(all.getArguments());
		assertPage(CollectionFragment.class, route(guide, "soucang", "001"));
		assertEquals("106", ((CategoriesFragment) route(home, "productcategory", "106")).getArguments().getString("id"));
		assertEquals("104", ((CategoriesFragment) route(guide, "productcategory", "104")).getArguments().getString("id"));
		// topics and columns by the theme openRecommend answers
		assertStarts(TopicCibnPicDetailActivity.class, "201", route(home, "topics", "201"));
		assertStarts(TopicProdectTvActivity.class, "202", route(home, "topics", "202"));
		assertPage(ModleTwoFragment.class, route(home, "column", "301"));
		assertPage(ModleTwoFragment.class, route(guide, "topics", "202"));
		assertPage(ModleOneFragment.class, route(home, "column", "302"));
		assertPage(TopicModleOneFragment.class, route(guide, "topics", "203"));
		assertPage(ModleTwoFragment.class, route(home, "topics", "204"));
		assertPage(ModleThreeFragment.class, route(guide, "column", "304"));
		Fragment four = (Fragment) route(home, "topics", "206");
		assertPage(ModelFourFragment.class, four);
		assertEquals("topics", four.getArguments().getString("type"));
		assertEquals("206", four.getArguments().getString("id"));
		assertStarts(ProdectTvActivity.class, "1001", route(home, "product", "1001"));
		assertStarts(CibnPicDetailActivity.class, "1004", route(home, "product", "1004"));
		assertStarts(ProdectTvActivity.class, "1101", route(guide, "product", "1101"));
		assertStarts(CibnPicDetailActivity.class, "1004", route(guide, "pictext", "1004"));
		assertStarts(HomeActivity.class, "home", route(home, "homepage", "home"));
		Intent full = (Intent) route(home, "fullscreen", "4012");
		assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
		assertTrue(full.getStringExtra("liveurl"), full.getStringExtra("liveurl").contains("getLiveChannelList.jhtml?parentCatgId=401"));
		assertEquals(1, full.getIntExtra("selsect", -1));
		assertNull(route(home, "application", "601"));
	}

	@Test
	public void categoryBrowserShowsTheAskedCategoryPagesSortsAndOpens() {
		Activity a = router(SecondCategoriesActivity1.class, "productcategory", "106");
		AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.cate_list_view);
		TextView pager = (TextView) a.findViewById(R.id.cibn_cate_pager);
		leaveTouchMode();
		await("ＪＢＬ　回音壁　Ｂａｒ　２．１");
		assertEquals(5, list.getSelectedItemPosition());
		assertEquals("1/3", pager.getText().toString());
		assertTrue(host.texts().contains("ＪＢＬ　回音壁　Ｂａｒ　２．１"));
		keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		await("索尼　ＰＳ４　游戏机");
		assertEquals("2/3", pager.getText().toString());
		// back up to the sales button: page 1 of the category by sales, in place of the list
		keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(R.id.cibn_fragment_sale_bt, focus().getId());
		for (int i = 0; i < 10 && !"ｖｉｖｏ　手机　Ｘ２１".equals(host.texts().get(13)); i++) {
			host.settle();
		}
		assertEquals("ｖｉｖｏ　手机　Ｘ２１", host.texts().get(13)); // the list before it names nine categories
		assertEquals("1/3", pager.getText().toString());
		keys(KeyEvent.KEYCODE_DPAD_DOWN);
		assertStarts(ProdectTvActivity.class, "1110", ok());
	}

	@Test
	public void searchTakesBothKeyboardsShowsResultsAndTheEmptyCases() {
		Activity a = router(SecondCategoriesActivity.class, "search", "002");
		TextView input = (TextView) a.findViewById(R.id.search_keybord_input);
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.fragment_cate_gv);
		// an empty keyword shows the picture in place of the results
		assertEquals(View.VISIBLE, a.findViewById(R.id.allsearchbg).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.searchye).getVisibility());
		keys(KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_N);
		// the on-screen keyboard: from A down to Y
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		ok();
		await("SONY 降噪耳机 WH1000");
		assertEquals("SONY", input.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.searchye).getVisibility());
		assertEquals(1, grid.getCount());
		// "SON" already finds the same product: let the reply for "SONY" land too (the last reply wins)
		host.settle();
		keys(KeyEvent.KEYCODE_B);
		for (int i = 0; i < 10 && grid.getCount() > 0; i++) {
			host.settle();
		}
		assertEquals("SONYB", input.getText().toString());
		assertEquals(0, grid.getCount());
		assertEquals("1/1", ((TextView) a.findViewById(R.id.cibn_cate_pager)).getText().toString());
		keys(KeyEvent.KEYCODE_DEL);
		await("SONY 降噪耳机 WH1000");
		for (int i = 0; i < 6; i++) {
			keys(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(R.id.fragment_cate_gv, focus().getId());
		assertStarts(ProdectTvActivity.class, "1001", ok());
	}

	@Test
	public void aKeyTypedWhileTheNextPageLoadsShowsTheNewKeywordsResultsOnly() {
		Activity a = router(SecondCategoriesActivity.class, "search", "002");
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.fragment_cate_gv);
		keys(KeyEvent.KEYCODE_S);
		for (int i = 0; i < 6; i++) {
			keys(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(R.id.fragment_cate_gv, focus().getId());
		assertEquals(9, grid.getCount());
		keys(KeyEvent.KEYCODE_DPAD_DOWN);
		// the third row asks for page 2 of "S" (the grid tells of its selection in a post); W is
		// typed right after that, while page 2 is on its way
		send(KeyEvent.KEYCODE_DPAD_DOWN);
		View decor = a.getWindow().getDecorView();
		decor.post(() -> decor.post(() -> send(KeyEvent.KEYCODE_W)));
		host.settle();
		assertEquals("SW", ((TextView) a.findViewById(R.id.search_keybord_input)).getText().toString());
		assertEquals(3, grid.getCount());
	}

	@Test
	public void favouritesListTheSavedRowsAndOpenEachAsItsTypeSays() {
		CollectionDB db = new CollectionDB(RuntimeEnvironment.getApplication());
		db.deleteAll(); // the database stays open from test to test
		String[][] rows = { { "2001", "a", null }, { "2002", "b", null }, { "2003", "c", null }, { "2004", "d", null },
				{ "2005", "e", null }, { "2006", "f", null }, { "2007", "g", null },
				{ "1001", "SONY 降噪耳机 WH1000", null }, { "1004", "罗技 无线鼠标", "pictext" } };
		for (String[] r : rows) {
			CollectionInfo c = new CollectionInfo();
			c.setId(r[0]);
			c.setName(r[1]);
			c.setPrice("199.00");
			c.setType(r[2]);
			db.addCollectionInfo(c);
		}
		router(SecondCategoriesActivity.class, "soucang", "001");
		List<String> texts = host.texts();
		// 8 to a page, newest first
		assertEquals("1/2", texts.get(0));
		assertEquals("罗技 无线鼠标", texts.get(1));
		assertEquals("SONY 降噪耳机 WH1000", texts.get(3));
		leaveTouchMode();
		assertStarts(CibnPicDetailActivity.class, "1004", ok());
		keys(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertStarts(ProdectTvActivity.class, "1001", ok());
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("2/2", host.texts().get(0));
	}

	@Test
	public void productsCollectedOnTheirScreensShowInFavouritesAndASecondPressRemoves() {
		CollectionDB db = new CollectionDB(RuntimeEnvironment.getApplication());
		db.deleteAll(); // the database stays open from test to test
		// DOWN from the player passes the description to the collect button; OK adds the product
		host.start(ProdectTvActivity.class, new Intent().putExtra("id", "1001"));
		keys(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(R.id.collectbtn, focus().getId());
		keys(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(db.queryWhetherCollectedById("1001"));
		// a related item opened on the same screen is collected as itself
		keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		String related = host.texts().get(0);
		keys(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		// the topic screen collects the product it shows
		host.start(TopicProdectTvActivity.class, new Intent().putExtra("id", "202"));
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(db.queryWhetherCollectedById("1021"));
		host.finishAll();

		// 我的收藏 lists them, newest first; OK opens one, and its collect button now removes it
		router(SecondCategoriesActivity1.class, "soucang", "soucang");
		List<String> texts = host.texts();
		assertEquals(Arrays.asList(1, 3, 5), Arrays.asList(texts.indexOf("金正 足浴盆 ZY-8"), texts.indexOf(related), texts.indexOf("SONY 降噪耳机 WH1000")));
		leaveTouchMode();
		keys(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.front() instanceof ProdectTvActivity);
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(db.queryWhetherCollectedById("1021"));
		assertTrue(db.queryWhetherCollectedById("1001"));
	}

	@Test
	public void eachThemeListsItsColumnAndTopicAndOpensAProduct() {
		// id, type, name, page counter, first product
		String[][] themes = { { "302", "column", "品质生活", "1/2", "1001" }, { "203", "topics", "海外直邮季", "1/2", "1041" },
				{ "303", "column", "潮流穿搭", "1/2", "1081" }, { "204", "topics", "家电以旧换新", "1/2", "1101" },
				{ "304", "column", "数码先锋", "1/2", "1101" }, { "205", "topics", "珠宝节", "1/2", "1121" },
				{ "305", "column", "健康厨房", "1/1", "1141" }, { "206", "topics", "年货大街", "1/1", "1141" } };
		for (String[] t : themes) {
			router(SecondCategoriesActivity1.class, t[1], t[0]);
			await(t[2]);
			List<String> texts = host.texts();
			assertEquals(t[0], t[2], texts.get(0));
			assertEquals(t[0], t[3], texts.get(1));
			if (t[0].equals("203")) {
				// the topic's cards carry the tag badge: 1041 is tagged 热销
				AdapterView<?> grid = (AdapterView<?>) host.front().findViewById(R.id.fragment_cate_gv);
				View badge = grid.getChildAt(-grid.getFirstVisiblePosition()).findViewById(R.id.product_biaoqian);
				assertEquals(R.drawable.cibn_product_remai, shadowOf(badge.getBackground()).getCreatedFromResId());
			}
			leaveTouchMode();
			assertStarts(ProdectTvActivity.class, t[4], ok());
			host.finishAll();
		}
	}
}
