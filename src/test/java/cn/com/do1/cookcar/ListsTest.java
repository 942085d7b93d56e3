/*
 * Exercises the paged list screens against the test server's data: car sources in CarActivity, the
 * find-car and transport tabs in MainActivity, and a minimal BaseListFragment subclass. Static
 * helpers find the RecyclerView by R.id.recyclerView, wait for an exact adapter item count, read a
 * column of texts by binding a fresh holder per position, scroll to trigger load-more, and tap
 * rows or popup entries by their text. MainTest also uses waitForRows. Tests chain filter actions
 * and then assert row counts, so each expected count depends on the filters still applied from
 * earlier steps.
 */
package cn.com.do1.cookcar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.do1.cookcar.base.BaseListFragment;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.WebConst;
import cn.com.do1.cookcar.ui.adapter.BaseRecyclerAdapter;
import cn.com.do1.cookcar.ui.adapter.SmartViewHolder;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.bean.TransBean;
import cn.com.do1.cookcar.ui.fragment.BrandFragment;
import cn.com.do1.cookcar.ui.fragment.BrandTypeFragment;
import cn.com.do1.cookcar.ui.fragment.FindCarFragment;
import cn.com.do1.cookcar.ui.fragment.TransFragment;
import cn.com.do1.cookcar.ui.index.CarActivity;
import cn.com.do1.cookcar.ui.index.MainActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTest {
    /**
     * A code-500 body with null data, handed to answerNext to make a request fail at the
     * application level rather than on the network.
     */
    private static final String BUSY = "{\"code\":500,\"msg\":\"系统繁忙\",\"data\":null}";

    /**
     * Every helper below reaches the list through this id, so a screen needs a view with
     * R.id.recyclerView for them to work.
     */
    static RecyclerView rows(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    /** Waits until the list in the activity shows the number of rows. */
    static void waitForRows(Activity activity, int count) {
        waitForRows(activity.getWindow().getDecorView(), count);
    }

    /**
     * The count must match exactly. A list that has already grown past the target, for example 12
     * rows when waiting for 10, keeps the wait going until waitFor gives up.
     */
    static void waitForRows(final View root, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = rows(root);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** The text of a view in each row. */
    static List<String> column(View root, int id) {
        // Reads the adapter, not the views on screen. For each position it creates a view-type-0
        // holder and binds it, so rows outside the visible area are read too.
        RecyclerView list = rows(root);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            values.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return values;
    }

    static void scrollToEnd(View root) {
        // 100000 pixels lies far past any list these tests load, so the scroll reaches the end and
        // the load-more trigger. idle lets the scroll callbacks and any resulting request start.
        rows(root).scrollBy(0, 100000);
        idle();
    }

    /** Taps the row of the popup shown last that shows the text. */
    static void pickInPopup(String text) {
        // Matches the exact text in the latest popup, then walks up the parents to the first view
        // with a click listener, so tapping a label clicks the row that holds it.
        View content = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView();
        View view = find(content, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the row at the position, as bound by the list's adapter. */
    static void clickRow(View root, int position) {
        // Binding a fresh holder makes the adapter attach its item listener, so performClick fires
        // it without any layout pass.
        RecyclerView list = rows(root);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. Partial matches do
     * not count.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void carSourceListPagesRefreshesAndOpensARow() throws Exception {
        login("13800000001");
        CarActivity cars = launch(CarActivity.class);
        View root = cars.getWindow().getDecorView();
        // The first page gives 10 rows and one load-more brings 12. A second scroll leaves 12,
        // which shows the last page ends paging.
        waitForRows(root, 10);
        scrollToEnd(root);
        waitForRows(root, 12);
        scrollToEnd(root);
        assertEquals(12, rows(root).getAdapter().getItemCount());

        assertEquals("朗逸 2023款 1.5L 自动风尚版", column(root, R.id.tv_title).get(0));
        assertEquals("10.80万元", column(root, R.id.tv_money).get(0));
        // Row 0 opens the detail page with its id c1 formatted into CAR_SOURCE_DETAIL.
        clickRow(root, 0);
        assertPage(cars, String.format(WebConst.CAR_SOURCE_DETAIL, "c1"), "车源详情");
    }

    @Test
    public void carSourceListFiltersByColourEmissionAndKeyword() throws Exception {
        login("13800000001");
        CarActivity cars = launch(CarActivity.class);
        View root = cars.getWindow().getDecorView();
        waitForRows(root, 10);

        // Colour 白色 alone leaves 6 rows. Adding emission 国五, confirmed with 确定, narrows that to 1,
        // because both filters apply at once.
        click(cars.findViewById(R.id.fl_design));
        pickInPopup("白色");
        waitForRows(root, 6);
        assertEquals("白色", ((TextView) cars.findViewById(R.id.tv_design)).getText().toString());

        click(cars.findViewById(R.id.fl_screen));
        pickInPopup("国五");
        pickInPopup("确定");
        waitForRows(root, 1);
        assertEquals("朗逸 2021款 1.5L 自动风尚版", column(root, R.id.tv_title).get(0));

        // 全部 clears only the colour, so the emission filter still gives 2 rows. The keyword,
        // padded with spaces, then leaves the single 奥迪 row.
        click(cars.findViewById(R.id.fl_design));
        pickInPopup("全部");
        waitForRows(root, 2);
        type(cars.findViewById(R.id.et_keyword), " 奥迪 ");
        click(cars.findViewById(R.id.tv_search));
        waitForRows(root, 1);
        assertEquals("奥迪Q5L 2022款 40TFSI 豪华版", column(root, R.id.tv_title).get(0));
    }

    @Test
    public void brandPickerReturnsTheChosenSeriesAndBackLeavesTheList() throws Exception {
        login("13800000001");
        CarActivity cars = launch(CarActivity.class);
        View root = cars.getWindow().getDecorView();
        waitForRows(root, 10);
        click(cars.findViewById(R.id.fl_mode));
        final ListView brands = (ListView) view(cars, BrandFragment.TAG, R.id.listview);
        waitForItems(brands, 5);
        // The failure is primed for the brand-info address formatted with "b5", which the tap at
        // position 4 is expected to request. The test then waits for the loading dialog to close
        // without any series fragment appearing. The second tap at the same position loads
        // normally.
        answerNext(String.format(ApiConst.CAR_BRAND_INFOR, "b5"), BUSY);
        brands.performItemClick(null, 4, 4);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertNull(fragment(cars, BrandTypeFragment.TAG));
        brands.performItemClick(null, 4, 4);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment(cars, BrandTypeFragment.TAG) != null;
            }
        });
        ((ListView) view(cars, BrandTypeFragment.TAG, R.id.listview)).performItemClick(null, 0, 0);
        // Choosing series row 0 closes both picker fragments, puts 凯美瑞 in tv_mode and reloads the
        // list to 2 rows.
        idle();
        assertNull(fragment(cars, BrandFragment.TAG));
        assertNull(fragment(cars, BrandTypeFragment.TAG));
        assertEquals("凯美瑞", ((TextView) cars.findViewById(R.id.tv_mode)).getText().toString());
        waitForRows(root, 2);

        click(cars.findViewById(R.id.fl_mode));
        // tv_all clears the model filter, restoring the 车型 label and the 10-row first page.
        click(view(cars, BrandFragment.TAG, R.id.tv_all));
        assertEquals("车型", ((TextView) cars.findViewById(R.id.tv_mode)).getText().toString());
        waitForRows(root, 10);
        assertFalse(cars.isFinishing());

        click(cars.findViewById(R.id.iv_back));
        assertTrue(cars.isFinishing());
    }

    @Test
    public void findCarListFiltersByAreaAndOpensARow() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        openTab(main, R.id.i_xc);
        View root = fragment(main, FindCarFragment.TAG).getView();
        waitForRows(root, 10);
        Thread.sleep(200);
        // Province wheel index 3 gives 广州市 and 3 rows, the first showing 卖广州市 in its city column.
        pickProvince(root.findViewById(R.id.fl_area), 3);
        assertEquals("广州市", ((TextView) root.findViewById(R.id.tv_area)).getText().toString());
        waitForRows(root, 3);
        assertEquals("卖广州市", column(root, R.id.tv_city).get(0));

        clickRow(root, 0);
        assertPage(main, String.format(WebConst.FIND_CAR_DETAIL, "f1"), "寻车详情");

        click(root.findViewById(R.id.fl_area));
        // 重置 in the picker dialog clears the area, restoring the 地区 label and the full first page.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重置"));
        assertEquals("地区", ((TextView) root.findViewById(R.id.tv_area)).getText().toString());
        waitForRows(root, 10);

        // A FindCarFragment built for one series is hosted in a bare FragmentActivity. commitNow
        // gives it a view at once, and its list starts with that series' name in tv_mode and 2
        // rows.
        FindCarFragment series = FindCarFragment.newInstance(new Gson().fromJson("{\"biId\":\"s41\",\"biName\":\"朗逸\"}", BrandInforBean.class));
        launch(FragmentActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, series).commitNow();
        assertEquals("朗逸", ((TextView) series.getView().findViewById(R.id.tv_mode)).getText().toString());
        waitForRows(series.getView(), 2);
    }

    /**
     * The list opened while the server answered a failure: 重试 loads it. Then a page that fails on
     * the network is asked for again by the next load-more.
     */
    private static void retriesAFailedRefreshAndAFailedPage(View root, String url, int all) {
        final View retry = find(root, "重试");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return retry.isShown();
            }
        });
        click(retry);
        waitForRows(root, 10);
        // The toast count is taken first so the wait ends on a new toast rather than one left from
        // an earlier step.
        final int toasts = ShadowToast.shownToastCount();
        // The null answer makes the next page request fail. The list must keep its 10 rows and
        // show the server-error toast.
        answerNext(url, null);
        scrollToEnd(root);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        assertEquals("服务器异常，请稍候重试", toast());
        assertEquals(10, rows(root).getAdapter().getItemCount());
        // Scrolling up 200 pixels and back to the end makes the list reach its end anew, so
        // load-more fires again. The retried page then brings the count to all: 12 for car sources
        // and 11 for the two tabs.
        rows(root).scrollBy(0, -200);
        scrollToEnd(root);
        waitForRows(root, all);
    }

    @Test
    public void listsRecoverFromAFailedAnswerAndAFailedPage() throws Exception {
        login("13800000001");
        // BUSY is primed before the screen opens so that its first load fails and the helper finds
        // the 重试 control.
        answerNext(ApiConst.CAR_LIST, BUSY);
        CarActivity cars = launch(CarActivity.class);
        retriesAFailedRefreshAndAFailedPage(cars.getWindow().getDecorView(), ApiConst.CAR_LIST, 12);

        MainActivity main = launch(MainActivity.class);
        answerNext(ApiConst.FIND_CAR, BUSY);
        openTab(main, R.id.i_xc);
        retriesAFailedRefreshAndAFailedPage(fragment(main, FindCarFragment.TAG).getView(), ApiConst.FIND_CAR, 11);
        answerNext(ApiConst.TRANS_LIST, BUSY);
        openTab(main, R.id.i_ys);
        retriesAFailedRefreshAndAFailedPage(fragment(main, TransFragment.TAG).getView(), ApiConst.TRANS_LIST, 11);
    }

    /** A list screen built on the base class. */
    public static class TransBaseList extends BaseListFragment<TransBean> {
        /**
         * Counts requestData calls so the test can check how many loads setup started.
         */
        int requests;

        @Override
        protected void init(Bundle savedInstanceState) {
        }

        @Override
        protected void requestData() {
            requests++;
        }

        @Override
        protected BaseRecyclerAdapter<TransBean> getListAdapter() {
            // An adapter with an empty bind, enough for the base class to attach to the list.
            return new BaseRecyclerAdapter<TransBean>(R.layout.item_trans_list) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, TransBean model, int position) {
                }
            };
        }

        @Override
        protected int getContentView() {
            return R.layout.fragment_trans;
        }
    }

    @Test
    public void aListOnTheBaseClassIsSetUpAndLoads() {
        TransBaseList list = new TransBaseList();
        // commitNow runs creation synchronously, so the layout manager, adapter and request count
        // can be checked right after. The base setup must give a LinearLayoutManager, an adapter
        // and exactly one request.
        launch(FragmentActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(rows(list.getView()).getLayoutManager() instanceof LinearLayoutManager);
        assertTrue(rows(list.getView()).getAdapter() != null);
        assertEquals(1, list.requests);
    }

    /** Opens the city picker from the view, turns the province wheel and confirms. */
    private static void pickProvince(View opener, int province) {
        click(opener);
        // The picker is taken as the latest dialog. Wheel 0 in depth-first order is the province
        // wheel, and province is a wheel index, not a name.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        wheels.get(0).setValue(province);
        click(find(picker, "确定"));
    }

    /**
     * Collects NumberPickers depth-first and does not descend into a picker, so its own inner
     * views are never added.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void transportListFiltersByDateAndCities() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        openTab(main, R.id.i_ys);
        View root = fragment(main, TransFragment.TAG).getView();
        waitForRows(root, 10);
        Thread.sleep(200);

        click(root.findViewById(R.id.fl_starttime));
        // DatePickerDialog months count from zero, so the 11 passed here appears as month 12 in
        // tv_starttime. That date filter leaves 3 rows.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 11, 20);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2026-12-20", ((TextView) root.findViewById(R.id.tv_starttime)).getText().toString());
        waitForRows(root, 3);

        // Start province index 3 narrows to 2 rows, the first from 广州市天河区 at 3500元. End province
        // index 1 then leaves 1 row, which opens LOGIS_DETAIL for t1.
        pickProvince(root.findViewById(R.id.fl_startlocal), 3);
        waitForRows(root, 2);
        assertEquals("广州市天河区", column(root, R.id.tv_startlocal).get(0));
        assertEquals("3500元", column(root, R.id.tv_money).get(0));

        pickProvince(root.findViewById(R.id.fl_endlocal), 1);
        waitForRows(root, 1);

        clickRow(root, 0);
        assertPage(main, String.format(WebConst.LOGIS_DETAIL, "t1"), "物流信息详情");
    }
}
