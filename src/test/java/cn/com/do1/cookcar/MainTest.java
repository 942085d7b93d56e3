/*
 * Checks MainActivity's home screen, bottom tabs and the pages its controls open, driven by
 * accounts from the test server. openMain logs in with a mobile number before launching. The tests
 * use 13800000001 as a full account, 13800000003 as one that has not been verified and 13800000002
 * as an employee account. shown treats a fragment as displayed only when it exists and is visible,
 * and waitForText polls for text that arrives after network work. Most tests click a control and
 * check the opened page's URL and title with assertPage, using parallel arrays of ids, URLs and
 * titles.
 */
package cn.com.do1.cookcar;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.WebConst;
import cn.com.do1.cookcar.ui.fragment.BrandTypeFragment;
import cn.com.do1.cookcar.ui.fragment.FindCarFragment;
import cn.com.do1.cookcar.ui.fragment.IndexFragment;
import cn.com.do1.cookcar.ui.fragment.LocationFragment;
import cn.com.do1.cookcar.ui.fragment.MessageFragment;
import cn.com.do1.cookcar.ui.fragment.MyFragment;
import cn.com.do1.cookcar.ui.fragment.SearchFragment;
import cn.com.do1.cookcar.ui.fragment.TransFragment;
import cn.com.do1.cookcar.ui.index.CarActivity;
import cn.com.do1.cookcar.ui.index.MainActivity;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;

import com.blankj.utilcode.util.SPUtils;
import com.youth.banner.Banner;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

    /**
     * Logging in first means the activity starts with that account's state.
     */
    private MainActivity openMain(String mobile) throws Exception {
        login(mobile);
        return launch(MainActivity.class);
    }

    private static void waitForText(final TextView view, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    private static boolean shown(MainActivity main, String tag) {
        Fragment fragment = fragment(main, tag);
        return fragment != null && fragment.isVisible();
    }

    @Test
    public void switchesBottomTabs() throws Exception {
        MainActivity main = openMain("13800000001");
        BottomNavigationView bar = main.findViewById(R.id.bnve);
        assertTrue(shown(main, IndexFragment.TAG));
        int[] items = {R.id.i_xc, R.id.i_ys, R.id.i_msg, R.id.i_my, R.id.i_cz};
        String[] tags = {FindCarFragment.TAG, TransFragment.TAG, MessageFragment.TAG, MyFragment.TAG, IndexFragment.TAG};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            idle();
            assertTrue(tags[i], shown(main, tags[i]));
            for (String other : tags) {
                assertTrue(other.equals(tags[i]) || !shown(main, other));
            }
        }
    }

    @Test
    public void unverifiedAndEmployeeAccountsAreStopped() throws Exception {
        // Opening the find-car tab as the unverified account leaves the tab hidden and shows the
        // 信息认证 prompt, whose OK button opens INFO_AUTH.
        MainActivity main = openMain("13800000003");
        openTab(main, R.id.i_xc);
        assertFalse(shown(main, FindCarFragment.TAG));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("为了您的交易安全，请进行信息认证"));
        click(dialog.findViewById(R.id.btn_ok));
        assertPage(main, WebConst.INFO_AUTH, "信息认证");

        MainActivity employee = openMain("13800000002");
        // The employee account is refused tv_dzfw with a dialog and no started activity, but
        // tv_fbcy still opens the publish page.
        click(view(employee, IndexFragment.TAG, R.id.tv_dzfw));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("当前为员工账号，无权使用该功能"));
        assertNull(shadowOf(employee).getNextStartedActivity());
        click(view(employee, IndexFragment.TAG, R.id.tv_fbcy));
        assertPage(employee, WebConst.PUBLISH_CAR, "发布车源");
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = openMain("13800000001");
        // The first back only shows the exit toast. A second back right after finishes the
        // activity.
        main.onBackPressed();
        idle();
        assertEquals("再点一次返回将退出系统", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTheLocatedCityWithItsBannerAndTexts() throws Exception {
        MainActivity main = openMain("13800000001");
        // Home fills the located city and the two advert lines from the server, and stores the
        // city and the street address in AppContext and SPUtils.
        waitForText((TextView) view(main, IndexFragment.TAG, R.id.tv_location), "广州市");
        final TextView advert = (TextView) view(main, IndexFragment.TAG, R.id.tv_advert);
        waitForText(advert, "广州车市周报：现车价格稳中有降");
        assertEquals("物流专线：广州至北京每日发车", ((TextView) view(main, IndexFragment.TAG, R.id.tv_advert2)).getText().toString());
        assertEquals("广州市", AppContext.getInstance().getCurrCity());
        assertEquals("广州市天河区天河路", SPUtils.getInstance().getString(AppContext.CURR_ADDRESS));

        // The advert opens news id 3 and the banner's first pager child opens news id 1, both
        // titled 车煮. The banner's pager must hold 2 pages.
        click(advert);
        assertPage(main, server.h5Host() + "/#/pages/news/news?id=3", "车煮");
        Banner banner = (Banner) view(main, IndexFragment.TAG, R.id.banner);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertPage(main, server.h5Host() + "/#/pages/news/news?id=1", "车煮");
    }

    /**
     * A 320dp-wide screen with native graphics gives real text measurement, so getLineCount
     * reflects whether each quick-action label fits on one line.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void quickActionsFitOneLineAndOpenTheirPages() throws Exception {
        MainActivity main = openMain("13800000001");
        int[] ids = {R.id.tv_fbcy, R.id.tv_wyxc, R.id.tv_wyyc, R.id.tv_dzfw, R.id.tv_lccp};
        String[] urls = {WebConst.PUBLISH_CAR, WebConst.I_WANT_CAR, WebConst.LOGIS_CAR, WebConst.FUNDED_SERVICE, WebConst.AJSQ};
        String[] titles = {"发布车源", "发布寻车", "发布物流", "车辆代购", "按揭申请"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(titles[i], 1, ((TextView) view(main, IndexFragment.TAG, ids[i])).getLineCount());
        }
        for (int i = 0; i < ids.length; i++) {
            click(view(main, IndexFragment.TAG, ids[i]));
            assertPage(main, urls[i], titles[i]);
        }
    }

    @Test
    public void searchOpensTheCarListWithTheKeyword() throws Exception {
        MainActivity main = openMain("13800000001");
        click(view(main, IndexFragment.TAG, R.id.tv_keyword));
        assertTrue(shown(main, SearchFragment.TAG));
        type(view(main, SearchFragment.TAG, R.id.et_keyword), "朗逸");
        click(view(main, SearchFragment.TAG, R.id.tv_search));
        // peekNextStartedActivity reads the intent without taking it off the queue, so launchNext
        // can still start it afterwards. The keyword extra fills et_keyword in CarActivity, whose
        // list shows 3 rows.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("朗逸", next.getStringExtra("keyword"));
        CarActivity cars = launchNext(main, CarActivity.class);
        ListsTest.waitForRows(cars, 3);
        assertEquals("朗逸", ((TextView) cars.findViewById(R.id.et_keyword)).getText().toString());
    }

    @Test
    public void picksACityFromTheListSearchAndRelocation() throws Exception {
        // A stored city of 北京 is set before launch. The location list then has 18 entries, and the
        // letters HANGZ narrow it to the single 杭州 entry.
        SPUtils.getInstance().put(AppContext.CURR_CITY, "北京");
        MainActivity main = openMain("13800000001");
        click(view(main, IndexFragment.TAG, R.id.tv_location));
        assertTrue(shown(main, LocationFragment.TAG));
        ListView cities = (ListView) view(main, LocationFragment.TAG, R.id.listview);
        assertEquals(18, cities.getAdapter().getCount());

        type(view(main, LocationFragment.TAG, R.id.et_keyword), "HANGZ");
        click(view(main, LocationFragment.TAG, R.id.tv_search));
        assertEquals(1, cities.getAdapter().getCount());
        // Choosing a city closes the location fragment and writes the city to both the home label
        // and CURR_CITY.
        cities.performItemClick(null, 0, 0);
        idle();
        assertFalse(shown(main, LocationFragment.TAG));
        assertEquals("杭州", ((TextView) view(main, IndexFragment.TAG, R.id.tv_location)).getText().toString());
        assertEquals("杭州", SPUtils.getInstance().getString(AppContext.CURR_CITY));

        click(view(main, IndexFragment.TAG, R.id.tv_location));
        // ll_reply runs location again, which puts 广州市 back in the fragment and on the home
        // screen.
        click(view(main, LocationFragment.TAG, R.id.ll_reply));
        waitForText((TextView) view(main, LocationFragment.TAG, R.id.tv_city), "广州市");
        assertEquals("广州市", ((TextView) view(main, IndexFragment.TAG, R.id.tv_location)).getText().toString());
    }

    @Test
    public void brandIndexLeadsToASeriesCarList() throws Exception {
        MainActivity main = openMain("13800000001");
        final ListView brands = (ListView) view(main, IndexFragment.TAG, R.id.listview);
        waitForItems(brands, 5);
        // Brand position 3 opens a two-entry series list. Series row 0 is passed as the parcelable
        // "seriesVo" extra named 朗逸, which CarActivity shows in tv_mode before loading 3 rows.
        brands.performItemClick(null, 3, 3);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment(main, BrandTypeFragment.TAG) != null;
            }
        });
        ListView series = (ListView) view(main, BrandTypeFragment.TAG, R.id.listview);
        assertEquals(2, series.getAdapter().getCount());
        series.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("朗逸", ((BrandInforBean) next.getParcelableExtra("seriesVo")).getBiName());
        CarActivity cars = launchNext(main, CarActivity.class);
        assertEquals("朗逸", ((TextView) cars.findViewById(R.id.tv_mode)).getText().toString());
        ListsTest.waitForRows(cars, 3);
    }

    @Test
    public void myPageShowsProfileAndCountersAndOpensEachRow() throws Exception {
        MainActivity main = openMain("13800000001");
        openTab(main, R.id.i_my);
        View my = fragment(main, MyFragment.TAG).getView();
        // The counters come from the server. The enter-order badge shows 5, the buy-order badge is
        // visible and the funded-order badge is hidden.
        waitForText((TextView) my.findViewById(R.id.tv_my_enterorder_num), "5");
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_my_enterorder_num).getVisibility());
        assertEquals("3", ((TextView) my.findViewById(R.id.tv_employee_num)).getText().toString());
        assertEquals("张三", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("广州车行", ((TextView) my.findViewById(R.id.tv_enterpise)).getText().toString());
        assertEquals("企业认证", ((TextView) my.findViewById(R.id.tv_auth)).getText().toString());
        assertEquals("12", ((TextView) my.findViewById(R.id.tv_footmark_num)).getText().toString());
        assertEquals("1200.00", ((TextView) my.findViewById(R.id.tv_income_num)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_my_buyorder_num).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.tv_my_fundedorder_num).getVisibility());

        // ids, urls and titles are parallel arrays. They must keep the same length and order, and
        // MY_INFO is formatted with the user id u1.
        int[] ids = {R.id.tv_name, R.id.iv_setting, R.id.ll_fav, R.id.ll_footmark, R.id.ll_income, R.id.ll_employee,
                R.id.tv_my_findcar, R.id.tv_my_offer, R.id.tv_my_carsource, R.id.tv_my_trans, R.id.rl_my_buyorder,
                R.id.rl_my_sellorder, R.id.rl_my_fundedorder, R.id.rl_my_capacityorder, R.id.rl_my_stock,
                R.id.rl_my_transorder, R.id.rl_my_consignorder, R.id.rl_my_enterorder, R.id.tv_my_fundedservice,
                R.id.tv_my_flowservice, R.id.tv_my_moneymange};
        String[] urls = {String.format(WebConst.MY_INFO, "u1"), WebConst.SETTING, WebConst.FAVOR_LIST,
                WebConst.FOOTMARK_LIST, WebConst.COMEIN, WebConst.CARDEALER, WebConst.MY_FIND_CAR, WebConst.MY_OFFER,
                WebConst.MY_CAR_SOURCE, WebConst.MY_LOGIS, WebConst.BUY_CAR_ORDER, WebConst.SELL_CAR_ORDER,
                WebConst.FUNDED_ORDER, WebConst.REFUND_ORDER, WebConst.STOCK_ORDER, WebConst.TRANS_ORDER,
                WebConst.CONSIGN_ORDER, WebConst.MORTGAGE, WebConst.FUNDED_SERVICE, WebConst.LOGIS_SERVICE,
                WebConst.MANAGE_MONEY};
        String[] titles = {"个人信息", "设置", "我的收藏", "我的足迹", "我的收益", "车商", "我的寻车", "我的报价",
                "我的车源", "我的物流", "购车订单", "售车订单", "垫资订单", "退款", "每日盘库", "承运订单", "托运订单",
                "我的按揭", "车辆代购", "物流中心", "理财产品"};
        for (int i = 0; i < ids.length; i++) {
            click(my.findViewById(ids[i]));
            assertPage(main, urls[i], titles[i]);
        }
    }

    @Test
    public void callsCustomerService() throws Exception {
        MainActivity main = openMain("13800000001");
        openTab(main, R.id.i_my);
        click(view(main, MyFragment.TAG, R.id.tv_my_customservice));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the number with dashes, while the dial URI carries only its digits.
        assertEquals("确认拨打100-0000-0000\n", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog.findViewById(R.id.btn_ok));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
    }

    @Test
    public void messagesTabShowsCountsAndOpensEachList() throws Exception {
        MainActivity main = openMain("13800000001");
        openTab(main, R.id.i_msg);
        View messages = fragment(main, MessageFragment.TAG).getView();
        // Unread counts appear after loading. The three rows open MSG_LIST with types 1, 2 and 3
        // in array order, under their matching titles.
        waitForText((TextView) messages.findViewById(R.id.tv_inter_num), "3");
        assertEquals("2", ((TextView) messages.findViewById(R.id.tv_sys_num)).getText().toString());
        assertEquals("1", ((TextView) messages.findViewById(R.id.tv_logis_num)).getText().toString());
        int[] rows = {R.id.ll_sys_msg, R.id.ll_logis_msg, R.id.ll_inter_msg};
        String[] titles = {"系统消息", "业务信息", "互动消息"};
        for (int i = 0; i < rows.length; i++) {
            click(messages.findViewById(rows[i]));
            assertPage(main, String.format(WebConst.MSG_LIST, String.valueOf(i + 1)), titles[i]);
        }
    }
}
