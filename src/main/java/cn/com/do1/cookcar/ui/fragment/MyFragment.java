/*
 * Shows the signed-in user's profile page. On creation it starts a pull-to-refresh cycle that
 * fetches the profile over HTTP and fills the name, company, verification state and counters, then
 * fetches one more count before hiding the spinner. The two requests always run one after the
 * other: the second is started from the first's onFinish, and the spinner is cleared from the
 * second's. Taps on any of the 26 bound views reach onViewClicked, which maps the view id to a
 * WebUtil screen, usually after a ViewTools.authTips check, or opens a dial confirmation.
 * Construction is routed through an AspectJ around-advice using a static join point and
 * MyFragmentConstructorClosure.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.MyInfoBean;
import cn.com.do1.cookcar.ui.chat.Chat2Activity;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.util.WebUtil;
import cn.com.do1.cookcar.widget.WarmDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class MyFragment extends BaseFragment {
    // Join point of the constructor, handed to the FragmentInjection aspect
    private static final JoinPoint.StaticPart CONSTRUCTOR_STATIC_PART;
    /**
     * Fully qualified class name, returned by getFragmentTag as this fragment's tag.
     */
    public static final String TAG = MyFragment.class.getName();
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_enterpise)
    TextView tvEnterpise;
    @Bind(R.id.tv_auth)
    TextView tvAuth;
    @Bind(R.id.tv_info_auth)
    TextView tvInfoAuth;
    @Bind(R.id.tv_fav_num)
    TextView tvFavNum;
    @Bind(R.id.tv_footmark_num)
    TextView tvFootmarkNum;
    @Bind(R.id.tv_income_num)
    TextView tvIncomeNum;
    @Bind(R.id.tv_employee_num)
    TextView tvEmployeeNum;
    @Bind(R.id.tv_my_carsource)
    TextView tvMyCarsource;
    @Bind(R.id.tv_my_buyorder_num)
    TextView tvMyBuyorderNum;
    @Bind(R.id.tv_my_sellorder_num)
    TextView tvMySellorderNum;
    @Bind(R.id.tv_my_fundedorder_num)
    TextView tvMyFundedorderNum;
    @Bind(R.id.tv_my_capacityorder_num)
    TextView tvMyCapacityorderNum;
    @Bind(R.id.tv_my_stock_num)
    TextView tvMyStockNum;
    @Bind(R.id.tv_my_transorder_num)
    TextView tvMyTransorderNum;
    @Bind(R.id.tv_my_consignorder_num)
    TextView tvMyConsignorderNum;
    @Bind(R.id.tv_my_enterorder_num)
    TextView tvMyEnterorderNum;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in init and used only by doTimLogout to cover the IM logout with a progress
     * indicator, so that method must not run before init.
     */
    private KProgressUtil kProgressUtil;

    static {
        // The static join point data is built once per class load and reused by every constructor
        // call.
        Factory factory = new Factory("MyFragment.java", MyFragment.class);
        CONSTRUCTOR_STATIC_PART = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.MyFragment", "", "", ""), 49);
    }

    public MyFragment() {
        // Constructor execution is routed through the FragmentInjection aspect
        try {
            // The fragment serves as both the this and the target of the join point.
            JoinPoint joinPoint = Factory.makeJP(CONSTRUCTOR_STATIC_PART, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            // Index order matters: MyFragmentConstructorClosure reads the fragment from slot 0 and
            // the join point from slot 1.
            Object[] state = {this, joinPoint};
            // The aspect receives the closure and decides when, or whether, to run initAroundBody
            // through it.
            injection.constructProcess(new MyFragmentConstructorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The outer throw only tells the compiler that the constructor ends here, since
            // sneakyThrow itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Body of the constructor run by the aspect; it has nothing to do
    static final void initAroundBody(MyFragment fragment, JoinPoint joinPoint) {
    }

    /**
     * The empty Bundle makes getArguments non-null, even though no arguments are read in this
     * class.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init(Bundle state) {
        // Built here, not in a field initializer, because getContext is only meaningful once the
        // fragment is attached.
        kProgressUtil = new KProgressUtil(getContext());
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        // A user swipe already shows the spinner, so the listener only starts the request chain;
        // the end of that chain, in doGetCarsCount, hides it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doMyInfo();
            }
        });
        // Starts the first load automatically, so the page fills in without a swipe.
        setSwipeRefreshLoadingState();
    }

    /**
     * Posting defers both setRefreshing(true) and the request to a later main-thread turn after
     * init returns. The null check skips everything if the layout was not bound.
     */
    private void setSwipeRefreshLoadingState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mSwipeRefreshLayout.setRefreshing(true);
                        doMyInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }

    /**
     * Posting queues the stop behind any earlier post on the same layout, such as the one from
     * setSwipeRefreshLoadingState, so it cannot overtake the start.
     */
    private void setSwipeRefreshLoadedState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }


    /**
     * Fetches the profile with the stored token in the auth header. Whatever the outcome, onFinish
     * hands over to doGetCarsCount, which keeps the refresh going until both requests are done.
     */
    private void doMyInfo() {
        OkGo.<String>get(ApiConst.MY_INFO)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            // An empty body makes Gson return null. The exception that follows
                            // lands in the catch, as a malformed body does, and the labels stay as
                            // they were.
                            HttpResult<MyInfoBean> myInfo = gson.fromJson(response.body(), new TypeToken<HttpResult<MyInfoBean>>() {
                            }.getType());
                            if (myInfo.isSuccess()) {
                                MyInfoBean myInfoBean = myInfo.getData();
                                tvName.setText(myInfoBean.getUserName());
                                tvEnterpise.setText(myInfoBean.getEntName());
                                // Verification code: "0" shows the unverified label and reveals
                                // the tvInfoAuth link, and "1" shows the enterprise label. Any
                                // other value, including null, falls to the employee label; for
                                // example, "2" and a missing field both hide the link.
                                if ("0".equals(myInfoBean.getIsAppro())) {
                                    tvAuth.setText("未认证");
                                    tvInfoAuth.setVisibility(View.VISIBLE);
                                } else if ("1".equals(myInfoBean.getIsAppro())) {
                                    tvAuth.setText("企业认证");
                                    tvInfoAuth.setVisibility(View.GONE);
                                } else {
                                    tvAuth.setText("员工认证");
                                    tvInfoAuth.setVisibility(View.GONE);
                                }
                                //收藏数量
                                tvFavNum.setText(myInfoBean.getCollection());
                                //足迹数量
                                tvFootmarkNum.setText(myInfoBean.getFootPrint());
                                //收入数量
                                tvIncomeNum.setText(myInfoBean.getIncome());
                                //员工数量
                                tvEmployeeNum.setText(myInfoBean.getEmp());
                                //我的 买车订单 卖车订单 垫资订单  储存订单  库存  运输订单 托运订单
                                ViewTools.setOrderNum(tvMyBuyorderNum,myInfoBean.getBuyCarOrder());
                                // Seven of the eight counters are filled here; tvMyEnterorderNum
                                // is left for doGetCarsCount.
                                ViewTools.setOrderNum(tvMySellorderNum,myInfoBean.getSalesCarOrder());
                                ViewTools.setOrderNum(tvMyFundedorderNum,myInfoBean.getAdvanceOrder());
                                ViewTools.setOrderNum(tvMyCapacityorderNum,myInfoBean.getKuRongOrder());
                                ViewTools.setOrderNum(tvMyStockNum,myInfoBean.getMyInventory());
                                ViewTools.setOrderNum(tvMyTransorderNum,myInfoBean.getCarrierOrder());
                                ViewTools.setOrderNum(tvMyConsignorderNum,myInfoBean.getConsignOrder());

                            } else if (myInfo.isTokenTimeout()) {
                                ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getActivity().finish();
                                    }
                                }, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Delegates to the base callback only. onFinish still follows, so a failed
                    // profile request does not stop the count request.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    // OkGo calls onFinish after either onSuccess or onError, which makes this the
                    // single place that chains the next request.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        doGetCarsCount();
                    }
                })
        ;
    }

    //获取车辆数量
    private void doGetCarsCount() {
        // Uses the same token header as doMyInfo. The data field is read as a plain string and
        // passed through unchanged.
        OkGo.<String>get(ApiConst.GET_CARSCOUNT)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            HttpResult<String> httpResult = gson.fromJson(response.body(), new TypeToken<HttpResult<String>>() {
                            }.getType());
                            if (httpResult.isSuccess()) {
                                // The mortgage count is the badge of the 我的按揭 row.
                                ViewTools.setOrderNum(tvMyEnterorderNum, httpResult.getData());
                            }
                        } catch (Exception e) {
                            // Parse failures are logged through Timber and leave the previous
                            // count on screen.
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    // Last step of the chain: the spinner, started by a swipe or by
                    // setSwipeRefreshLoadingState, is cleared here on success or failure.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        setSwipeRefreshLoadedState();
                    }
                })
        ;
    }

    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Created on the first customer-service tap and reused afterwards, so its texts and listener
     * are set only once.
     */
    private WarmDialog mWarmDialog;

    /**
     *  点击我的车源后，跳转我的车源，并有资质验证
     *  点击设置后，跳转设置信息
     *  点击客服热线后，拨打电话
     */
    @OnClick({R.id.iv_head, R.id.tv_name, R.id.iv_setting, R.id.tv_enterpise, R.id.tv_auth, R.id.tv_info_auth,
            R.id.ll_fav, R.id.ll_footmark, R.id.ll_income, R.id.tv_my_findcar, R.id.tv_my_offer, R.id.tv_my_carsource,
            R.id.tv_my_trans, R.id.rl_my_buyorder, R.id.rl_my_sellorder, R.id.rl_my_fundedorder, R.id.rl_my_capacityorder,
            R.id.rl_my_stock, R.id.rl_my_transorder, R.id.rl_my_consignorder, R.id.rl_my_enterorder, R.id.tv_my_fundedservice,
            R.id.tv_my_flowservice, R.id.tv_my_moneymange, R.id.tv_my_customservice, R.id.ll_employee})
    public void onViewClicked(View view) {
        // The profile header views and tv_info_auth, plus settings, employee and money-management,
        // open without a check. The other entries navigate only when ViewTools.authTips returns
        // true: 2 is passed for the income, funded-order, capacity-order, stock and funded-service
        // entries, and 0 for the rest.
        switch (view.getId()) {
            case R.id.iv_head:
                WebUtil.skipMyInfo(getContext());
                break;
            case R.id.tv_name:
                WebUtil.skipMyInfo(getContext());
                break;
            case R.id.iv_setting:
                WebUtil.skipSetting(getContext());
                break;
            case R.id.tv_enterpise:
                WebUtil.skipMyInfo(getContext());
                break;
            case R.id.tv_auth:
                WebUtil.skipMyInfo(getContext());
                break;
            case R.id.tv_info_auth:
                WebUtil.skipInfoAuth(getContext());
                break;
            case R.id.ll_fav:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipFavorList(getContext());
                }
                break;
            case R.id.ll_footmark:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipFootmarkList(getContext());
                }
                break;
            case R.id.ll_income:
                if(ViewTools.authTips(getContext(), 2)) {
                    WebUtil.skipComeIn(getContext());
                }
                break;
            case R.id.ll_employee:
                WebUtil.skipCardealer(getContext());
                break;
            case R.id.tv_my_findcar:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipMyFindCar(getContext());
                }
                break;
            case R.id.tv_my_offer:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipMyOffer(getContext());
                }
                break;
            case R.id.tv_my_carsource:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipMyCarSource(getContext());
                }
                break;
            case R.id.tv_my_trans:
                if(ViewTools.authTips(getContext(), 0)) {
                WebUtil.skipMyLogis(getContext());
                }
                break;
            case R.id.rl_my_buyorder:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipBuyCarOrder(getContext());
                }
                break;
            case R.id.rl_my_sellorder:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipSellCarOrder(getContext());
                }
                break;
            case R.id.rl_my_fundedorder:
                if(ViewTools.authTips(getContext(), 2)) {
                    WebUtil.skipFundedOrder(getContext());
                }
                break;
            case R.id.rl_my_capacityorder:
                if(ViewTools.authTips(getContext(), 2)) {
                    // The capacity-order row opens skipRefundOrder; the id and the target method
                    // are named differently.
                    WebUtil.skipRefundOrder(getContext());
                }
                break;
            case R.id.rl_my_stock:
                if(ViewTools.authTips(getContext(), 2)) {
                    WebUtil.skipMyStock(getContext());
                }
                break;
            case R.id.rl_my_transorder:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipTransOrder(getContext());
                }
                break;
            case R.id.rl_my_consignorder:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipConsignOrder(getContext());
                }
                break;
            case R.id.rl_my_enterorder:
                if(ViewTools.authTips(getContext(), 0)) {
                    // The enterorder row opens the mortgage screen, matching the count that
                    // doGetCarsCount writes into tvMyEnterorderNum.
                    WebUtil.skipMortgage(getContext());
                }
                break;
            case R.id.tv_my_fundedservice:
                if(ViewTools.authTips(getContext(), 2)) {
                    WebUtil.skipFundedService(getContext());
                }
                break;
            case R.id.tv_my_flowservice:
                if(ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipLogisService(getContext());
                }
                break;
            case R.id.tv_my_moneymange:
                WebUtil.skipManageMoney(getContext());
                break;
            case R.id.tv_my_customservice:
                // Nothing is dialed here; a confirmation dialog comes first, and dialing happens
                // only from its button.
                doCallService();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the chat target from the conversation, as a group or a one-to-one chat. It starts the
     * chat screen from the application context, which requires FLAG_ACTIVITY_NEW_TASK because that
     * context is not an activity.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo info = new ChatInfo();
        info.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        info.setId(conversationInfo.getId());
        info.setChatName(conversationInfo.getTitle());

        Intent intent = new Intent(AppContext.instance(), Chat2Activity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.instance().startActivity(intent);
    }

    /**
     * Shows progress, then signs out of the IM SDK. onError and onSuccess both run the same local
     * logout, so the app session is cleared even when the IM logout fails.
     */
    private void doTimLogout() {
        kProgressUtil.show();
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                logout();
            }

            @Override
            public void onSuccess() {
                logout();
            }

            private void logout() {
                kProgressUtil.hide();
                AppContext.getInstance().logout();
                TUIKit.unInit();
                ToastUtils.showShort("登出成功");
                // The callback can arrive after the fragment has been detached, when getActivity
                // returns null.
                if(getActivity() != null)
                    getActivity().finish();
            }
        });
    }

    /**
     * Because the dialog is created lazily, its message and number are fixed at first use; later
     * calls only show the same dialog again.
     */
    private void doCallService() {
        if(mWarmDialog == null) {
            mWarmDialog = new WarmDialog(getContext());
            mWarmDialog.setMessage("确认拨打100-0000-0000\n");
            mWarmDialog.setBtnText("确认");
            mWarmDialog.setBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before dialing so it does not remain on screen under
                    // the dialer.
                    mWarmDialog.dismiss();
                    callPhone("10000000000");
                }
            });
        }
        mWarmDialog.show();
    }

    public void callPhone(String number) {
        try{
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
        } catch (Exception e) {
            // If no app can handle the intent, startActivity throws, and a toast shows the number
            // instead.
            ToastUtils.showShort("无法拨打电话：" + number);
        }

    }

    /**
     * Answers true unconditionally, as does onRiggerBackPressed below; neither reads any state.
     */
    public boolean onInterruptBackPressed() {
        return true;
    }

    public boolean onRiggerBackPressed() {
        return true;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, pass through a method
     * that declares none. The RuntimeException return type is never produced; it only allows
     * callers to write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
