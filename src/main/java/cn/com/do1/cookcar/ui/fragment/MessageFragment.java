/*
 * Shows three message categories with their unread counts and opens the matching H5 list on tap.
 * init wires up the three rows and fetches the counts, and onHiddenChanged fetches them again
 * whenever the fragment is shown. doMsgCount sends the stored token in the X-Auth0-Token header
 * and parses the reply into an HttpResult of MsgStatBean. It then either fills in the three counts
 * or, if the login has expired, shows a login prompt whose button finishes the host activity.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.MsgStatBean;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.util.WebUtil;
import cn.com.do1.cookcar.widget.WarmDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import timber.log.Timber;

/**
 * 消息中心：系统消息、业务信息、互动消息三类及其未读数量，点击打开对应的 H5 消息列表
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Fully qualified class name, also returned by getFragmentTag.
     */
    public static final String TAG = MessageFragment.class.getName();

    private TextView tvSysNum;
    private TextView tvLogisNum;
    private TextView tvInterNum;
    /**
     * The last login prompt, passed back to ViewTools.loginTips on the next expired reply and
     * replaced by whatever that call returns.
     */
    private WarmDialog loginDialog;

    public static MessageFragment newInstance() {
        // Empty arguments; nothing in this fragment reads them.
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvSysNum = (TextView) findViewById(R.id.tv_sys_num);
        tvLogisNum = (TextView) findViewById(R.id.tv_logis_num);
        tvInterNum = (TextView) findViewById(R.id.tv_inter_num);
        findViewById(R.id.ll_sys_msg).setOnClickListener(this);
        findViewById(R.id.ll_logis_msg).setOnClickListener(this);
        findViewById(R.id.ll_inter_msg).setOnClickListener(this);
        // First fetch on creation; later fetches come from onHiddenChanged.
        doMsgCount();
    }

    /**
     * 切回本页时刷新数量
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches only when the fragment is shown, not when it is hidden, so switching away sends
        // no request.
        if (!hidden) {
            doMsgCount();
        }
    }

    @Override
    public void onClick(View view) {
        // Views with ids other than these three fall through and do nothing.
        switch (view.getId()) {
            case R.id.ll_sys_msg:
                WebUtil.skipSysMsg(getContext());
                break;
            case R.id.ll_logis_msg:
                WebUtil.skipLogisMsg(getContext());
                break;
            case R.id.ll_inter_msg:
                WebUtil.skipHdMsg(getContext());
                break;
        }
    }

    //获取各类消息数量
    private void doMsgCount() {
        OkGo.<String>get(ApiConst.MSG_NUM)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            HttpResult<MsgStatBean> result = new Gson().fromJson(response.body(),
                                    new TypeToken<HttpResult<MsgStatBean>>() {
                                    }.getType());
                            // Any other code, neither success nor 401, is ignored, and the counts
                            // keep their old values.
                            if (result.isSuccess()) {
                                MsgStatBean bean = result.getData();
                                // Counts are turned into strings before they are set; for example,
                                // 3 becomes "3".
                                ViewTools.setOrderNum(tvSysNum, String.valueOf(bean.getSysCount()));
                                ViewTools.setOrderNum(tvLogisNum, String.valueOf(bean.getLogisCount()));
                                ViewTools.setOrderNum(tvInterNum, String.valueOf(bean.getInterCount()));
                            } else if (result.isTokenTimeout()) {
                                loginDialog = ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getActivity().finish();
                                    }
                                }, loginDialog);
                            }
                        } catch (Exception e) {
                            // A malformed body, or a null data payload that fails on
                            // bean.getSysCount, ends up here and is only logged.
                            Timber.e(e);
                        }
                    }
                });
    }

    public String getFragmentTag() {
        return TAG;
    }
}
