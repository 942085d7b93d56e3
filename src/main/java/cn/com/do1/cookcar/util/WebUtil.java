/*
 * Opens the app's in-app H5 pages. Every method builds an explicit Intent for BrowserActivity,
 * puts the page address under the extra key "url", and starts the activity with the caller's
 * Context. Nearly all methods also put a fixed screen title under "title"; skipTest sets none.
 * Fixed addresses come straight from WebConst constants, while the detail, personal-info and
 * message-list addresses are built by filling a WebConst template with String.format. The methods
 * keep no state of their own; only skipMyInfo reads shared state, the login token held by the
 * AppContext singleton.
 */
package cn.com.do1.cookcar.util;

import android.content.Context;
import android.content.Intent;

import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.WebConst;
import cn.com.do1.cookcar.ui.h5.BrowserActivity;

/**
 * 跳转到各 H5 页面(BrowserActivity)的工具方法
 */
public class WebUtil
{

    /**
     * Opens a fixed literal address instead of a WebConst entry and sends no title extra, so the
     * browser screen gets no "title" value from this call.
     */
    public static void skipTest(Context context)
    {
        // The Intent names its target class directly, so no intent filter is consulted and the
        // launch always resolves to BrowserActivity.
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = "http://203.0.113.1:8003/demo.html";
        // The key "url" is the only link between these helpers and BrowserActivity, and every
        // method below uses the same spelling, so changing it here alone changes what that screen
        // receives.
        intent.putExtra("url", url);
        // No FLAG_ACTIVITY_NEW_TASK is added here or in any method below. Android requires that
        // flag when an activity is started from a non-Activity Context, so callers are expected to
        // pass an Activity.
        context.startActivity(intent);
    }

    public static void skipWantCar(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Fixed-address methods like this one pass the WebConst value unchanged; no query
        // parameters or user data are appended on the Java side.
        String url = WebConst.I_WANT_CAR;
        intent.putExtra("url", url);
        // The title is a fixed label chosen per destination in this class; the page address has no
        // influence on it.
        intent.putExtra("title", "发布寻车");
        context.startActivity(intent);

    }

    public static void skipForget(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.FORGET;
        intent.putExtra("url", url);
        intent.putExtra("title", "找回密码");
        context.startActivity(intent);
    }

    public static void skipPublishCar(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Same pattern as skipWantCar: a constant address and a fixed label, with nothing read
        // from the context other than using it to start the activity.
        String url = WebConst.PUBLISH_CAR;
        intent.putExtra("url", url);
        intent.putExtra("title", "发布车源");
        context.startActivity(intent);
    }

    public static void skipLogisService(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.LOGIS_SERVICE;
        intent.putExtra("url", url);
        intent.putExtra("title", "物流中心");
        context.startActivity(intent);
    }

    public static void skipLogisCar(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.LOGIS_CAR;
        intent.putExtra("url", url);
        intent.putExtra("title", "发布物流");
        context.startActivity(intent);
    }

    public static void skipFundedService(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.FUNDED_SERVICE;
        intent.putExtra("url", url);
        intent.putExtra("title", "车辆代购");
        context.startActivity(intent);
    }

    /**
     * 理财产品
     *
     * @param context
     */
    public static void skipManageMoney(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.MANAGE_MONEY;
        intent.putExtra("url", url);
        intent.putExtra("title", "理财产品");
        context.startActivity(intent);
    }

    /**
     * Forwards any caller-supplied address unchanged and produces the same extras as skipBrowser,
     * so the two methods give identical launches.
     */
    public static void skipCustom(Context context, String customUrl)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", customUrl);
        intent.putExtra("title", "车煮");
        context.startActivity(intent);
    }

    /**
     * 寻车详情
     */
    public static void skipFindCarDetail(Context context, String findCarId)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // String.format puts findCarId into the template's format specifier. With one argument, a
        // template holding two specifiers throws MissingFormatArgumentException, and a template
        // with none ignores the id and opens the bare template text. For example, a template
        // ending in "id=%s" with id "42" yields an address ending in "id=42".
        String url = String.format(WebConst.FIND_CAR_DETAIL, findCarId);
        intent.putExtra("url", url);
        intent.putExtra("title", "寻车详情");
        context.startActivity(intent);
    }

    public static void skipCarSourceDetail(Context context, String carId)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Same template fill as the find-car detail: carId replaces the specifier in
        // CAR_SOURCE_DETAIL. The id is inserted as given, without URL encoding.
        String url = String.format(WebConst.CAR_SOURCE_DETAIL, carId);
        intent.putExtra("url", url);
        intent.putExtra("title", "车源详情");
        context.startActivity(intent);
    }

    public static void skipTransDetail(Context context, String transId)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The logistics detail is built from LOGIS_DETAIL rather than from the logistics list or
        // service constants, with transId as its only argument.
        String url = String.format(WebConst.LOGIS_DETAIL, transId);
        intent.putExtra("url", url);
        intent.putExtra("title", "物流信息详情");
        context.startActivity(intent);
    }

    public static void skipEnterpriseInfo(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.ENTERPRISE_INFO;
        intent.putExtra("url", url);
        intent.putExtra("title", "企业信息");
        context.startActivity(intent);
    }

    /**
     * This is the only method whose address depends on login state; it needs a current login token
     * to build the URL.
     */
    public static void skipMyInfo(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The chain getInstance, getLoginToken, getDsfUserEntity and getUserId is dereferenced
        // without checks. If any step returns null, this throws NullPointerException before any
        // activity starts, so call it only after login has succeeded.
        String userId = AppContext.getInstance().getLoginToken().getDsfUserEntity().getUserId();
        // userId fills the MY_INFO template the same way the detail ids fill theirs, so the
        // personal-info page is addressed per user.
        String url = String.format(WebConst.MY_INFO, userId);
        intent.putExtra("url", url);
        intent.putExtra("title", "个人信息");
        context.startActivity(intent);
    }

    public static void skipInfoAuth(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.INFO_AUTH;
        intent.putExtra("url", url);
        intent.putExtra("title", "信息认证");
        context.startActivity(intent);
    }

    public static void skipSetting(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.SETTING;
        intent.putExtra("url", url);
        intent.putExtra("title", "设置");
        context.startActivity(intent);
    }

    /**
     * 我的收藏
     */
    public static void skipFavorList(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.FAVOR_LIST;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的收藏");
        context.startActivity(intent);
    }

    public static void skipFootmarkList(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.FOOTMARK_LIST;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的足迹");
        context.startActivity(intent);
    }

    public static void skipComeIn(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Opens the COMEIN constant under the earnings label; the constant name and the title are
        // the only link between this method and that page.
        String url = WebConst.COMEIN;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的收益");
        context.startActivity(intent);
    }

    //我的员工
    public static void skipEmployeeList(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.EMPLOYEE_LIST;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的员工");
        context.startActivity(intent);
    }

    /**
     * 我的车源
     **/
    public static void skipMyCarSource(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.MY_CAR_SOURCE;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的车源");
        context.startActivity(intent);
    }

    public static void skipMyFindCar(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.MY_FIND_CAR;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的寻车");
        context.startActivity(intent);
    }

    public static void skipMyOffer(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.MY_OFFER;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的报价");
        context.startActivity(intent);
    }

    public static void skipMyLogis(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.MY_LOGIS;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的物流");
        context.startActivity(intent);
    }

    public static void skipBuyCarOrder(Context context)
    {
        // The order-list methods from here down differ only in the WebConst constant and the
        // title, so adding a new order type means copying this pattern with a new constant.
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.BUY_CAR_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "购车订单");
        context.startActivity(intent);
    }


    public static void skipSellCarOrder(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.SELL_CAR_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "售车订单");
        context.startActivity(intent);
    }

    public static void skipFundedOrder(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.FUNDED_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "垫资订单");
        context.startActivity(intent);
    }

    public static void skipCapacityOrder(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.CAPACITY_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "代购订单");
        context.startActivity(intent);
    }

    public static void skipMyStock(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The method name and the constant differ. This opens STOCK_ORDER, titled as the daily
        // stock check.
        String url = WebConst.STOCK_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "每日盘库");
        context.startActivity(intent);
    }

    public static void skipTransOrder(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.TRANS_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "承运订单");
        context.startActivity(intent);
    }

    public static void skipConsignOrder(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.CONSIGN_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "托运订单");
        context.startActivity(intent);
    }

    public static void skipEnterOrder(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        String url = WebConst.ENTER_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "企业订单");
        context.startActivity(intent);
    }

    /**
     * 消息中心,按类型 1/2/3 区分系统、业务、互动消息
     */
    public static void skipSysMsg(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The literal "1" is passed as a String. A %s specifier in MSG_LIST takes it directly, but
        // a %d specifier would throw IllegalFormatConversionException.
        String url = String.format(WebConst.MSG_LIST, "1");
        intent.putExtra("url", url);
        intent.putExtra("title", "系统消息");
        context.startActivity(intent);
    }

    public static void skipLogisMsg(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Passing "2" selects the business-message list from the same MSG_LIST template. Only this
        // argument and the title differ between the three message methods.
        String url = String.format(WebConst.MSG_LIST, "2");
        intent.putExtra("url", url);
        intent.putExtra("title", "业务信息");
        context.startActivity(intent);
    }

    public static void skipHdMsg(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Passing "3" selects the interaction list. Each type code is fixed in its own method, so
        // supporting a new message type needs another method.
        String url = String.format(WebConst.MSG_LIST, "3");
        intent.putExtra("url", url);
        intent.putExtra("title", "互动消息");
        context.startActivity(intent);
    }

    /**
     * Generic entry point for any address, titled with the app-name label. The url is not checked,
     * so a null or empty value is passed on to BrowserActivity as it is.
     */
    public static void skipBrowser(Context context, String url)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "车煮");
        context.startActivity(intent);
    }

    /** 用户协议链接 */
    public static void skipUserProtocol(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Fixed protocol page: a constant address with a fixed title, needing no login or id.
        String url = WebConst.USER_PROTOCOL;
        intent.putExtra("url", url);
        intent.putExtra("title", "用户协议");
        context.startActivity(intent);
    }

    /** 退款页面链接 */
    public static void skipRefundOrder(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The refund page takes no order id here, so any order selection has to happen inside the
        // page itself.
        String url = WebConst.REFUND_ORDER;
        intent.putExtra("url", url);
        intent.putExtra("title", "退款");
        context.startActivity(intent);
    }

    public static void skipAjsq(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Opens AJSQ titled as the mortgage application, while skipMortgage below opens a separate
        // MORTGAGE constant for the user's own mortgages.
        String url = WebConst.AJSQ;
        intent.putExtra("url", url);
        intent.putExtra("title", "按揭申请");
        context.startActivity(intent);
    }

    public static void skipCardealer(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Opens CARDEALER with the dealer label, following the same constant-and-title pattern as
        // the other fixed pages.
        String url = WebConst.CARDEALER;
        intent.putExtra("url", url);
        intent.putExtra("title", "车商");
        context.startActivity(intent);

    }

    public static void skipMortgage(Context context)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Last of the fixed pages: it shows the MORTGAGE address under the "my mortgage" title.
        String url = WebConst.MORTGAGE;
        intent.putExtra("url", url);
        intent.putExtra("title", "我的按揭");
        context.startActivity(intent);
    }
}
