/*
 * Static view helpers: enabled and disabled TextView styles, an order-count badge, and conversion
 * between string lists and JSONArray. Also a verification check that shows a WarmDialog and tells
 * the caller whether to continue, and a login-expired dialog that the caller keeps and passes
 * back.
 */
package cn.com.do1.cookcar.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.ui.login.LoginActivity;
import cn.com.do1.cookcar.widget.WarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewTools {
	
	//设置控件的可点击和风格
	public static void enableTextView(TextView tv){
		tv.setBackgroundResource(R.drawable.bg_org_btn);
		tv.setClickable(true);
		tv.setTextColor(tv.getResources().getColor(R.color.txt_color));
	}
	
	public static void disableTextView(TextView tv){
		tv.setBackgroundResource(R.mipmap.bg_grey);
		tv.setClickable(false);
		tv.setTextColor(tv.getResources().getColor(R.color.white));
	}
	
	/**
	 * Matches enableTextView and disableTextView except that the disabled text color is color_666.
	 */
	public static void setSmsCodeStyle(TextView tv,boolean able){
    	if(able){
    		tv.setBackgroundResource(R.drawable.bg_org_btn);
    		tv.setClickable(true);
    		tv.setTextColor(tv.getResources().getColor(R.color.txt_color));
    	}else{
    		tv.setBackgroundResource(R.mipmap.bg_grey);
    		tv.setClickable(false);
    		tv.setTextColor(tv.getResources().getColor(R.color.color_666));
    	}
    }
	//设置发送验证码控件的风格
	public static void setSmsCodeStyle2(TextView tv,boolean able){
		// Changes only clickability and text color, leaving the background as it is.
		if(able){
			tv.setClickable(true);
			tv.setTextColor(tv.getResources().getColor(R.color.color_org));
    	}else{
    		tv.setClickable(false);
    		tv.setTextColor(tv.getResources().getColor(R.color.color_999));
    	}
	}
	
	/** 订单数量展示 */
	public static void setOrderNum(TextView tv,String num) {
		// Worked case: "3" shows 3, while "0" or "-5" hides the view with GONE so it takes no
		// space; null or non-numeric text throws NumberFormatException.
		if(Integer.parseInt(num) > 0){
			tv.setText(num);
			tv.setVisibility(View.VISIBLE);
		}else{
			tv.setVisibility(View.GONE);
		}
	}
	
	//list转jsonarr
	public static JSONArray listToJsonArray(List<String> list){
		JSONArray jsonArr = new JSONArray(list);
		return jsonArr;
	}
	
	//JSONArray转List
	public static List<String> jsonArrToList(JSONArray jsonArr){
		// A null array gives an empty list; an element whose getString throws is printed and
		// skipped, so the list can be shorter than the array.
		List<String> list = new ArrayList<String>();
		if(jsonArr != null){
			for (int i = 0; i < jsonArr.length(); i++) {
				try {
					list.add(jsonArr.getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	
	//如果未认证则提示
	public static boolean authTips(Context context, int position){
		// Returns true when the caller may continue. Status "0" shows the verification prompt, and
		// status "2" with position 2 shows the employee notice; both return false. Any exception,
		// such as a missing token or status, returns true.
		try {
			String imIdStatus = AppContext.getInstance().getLoginToken().getInfoMyEntity().getImIdStatus();
			if(imIdStatus.equals("0")){
	            final WarmDialog mWarmDia = new WarmDialog(context);
	            mWarmDia.setMessage("为了您的交易安全，请进行信息认证\n信息认证后可获得更多功能权限");
	            mWarmDia.setBtnText("信息认证");
	            mWarmDia.setBtnListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    WebUtil.skipInfoAuth(context);
	                    mWarmDia.dismiss();
	                }
	            });
	            mWarmDia.show();
	            return false;
			}else if(position == 2 && imIdStatus.equals("2")){
				final WarmDialog mWarmDia = new WarmDialog(context);
				mWarmDia.setMessage("当前为员工账号，无权使用该功能\n请登录企业管理员账号进行操作");
				mWarmDia.setBtnText("关闭");
				mWarmDia.setBtnListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mWarmDia.dismiss();
					}
				});
				mWarmDia.show();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return true;
	}

	//提示登录过期
	public static WarmDialog loginTips(final Context context, final View.OnClickListener mListener, WarmDialog mWarnDialog){
		// The dialog is built only when null, so the caller should keep the returned one and pass
		// it back; the listener from that first call stays attached.
		if(mWarnDialog == null){
			mWarnDialog = new WarmDialog(context, false);
			mWarnDialog.setCancelable(false);
			mWarnDialog.setCanceledOnTouchOutside(false);
			mWarnDialog.setMessage("登录已过期，请重新登录\n");
			mWarnDialog.setBtnText("确认");
			mWarnDialog.setBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Logs out and opens LoginActivity before calling the caller's listener; an
					// exception skips the remaining steps.
					try{
						AppContext.getInstance().logout();
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
						if(mListener != null){
							mListener.onClick(v);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
		}
		// Keeps the same dialog from being shown again when expiry is reported more than once.
		if(!mWarnDialog.isShowing()){
			mWarnDialog.show();
		}
		return mWarnDialog;
	}
}
