/*
 * Loads province and city names from the province.json asset and shows them in a two-level wheel
 * picker. The constructor posts a load message to mHandler. The handler starts a background thread
 * that runs initJsonData, which parses the asset, builds one city list per province, swaps both
 * lists into the fields and posts a success message back. show() builds the picker when needed and
 * reports the chosen province and city, or a reset, to the listener. The instance must be created
 * on a thread with a Looper, because the no-argument Handler binds to the creating thread's
 * Looper.
 */
package cn.com.do1.cookcar.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.do1.cookcar.ui.bean.JsonBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 使用滚轮选择城市
 */
public class CityPickerViewUtil {

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Context context;
    private Thread thread;
    /**
     * Static, so it is shared by every instance and stays true once any instance has finished
     * loading.
     */
    private static boolean isLoaded = false;

    /**
     * initJsonData replaces this list instead of filling it; volatile makes the new list, and the
     * city lists assigned just before it, visible to the thread calling show().
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Index i holds the city names of province i in options1Items, and is an empty list when that
     * province has no cities.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private OnSelectedCityListener mListener;
    private OptionsPickerView pvOptions;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        // Reading and parsing run off the Looper thread; an exception is only
                        // printed and leaves the fields as they were.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                try {
                                    initJsonData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;

                    break;
                default:
                    break;
            }
        }
    };

    public interface OnSelectedCityListener {
        void onSelected(String province, String city);

        void onReset();
    }

    public void setOnSelectedListener(OnSelectedCityListener mListener) {
        this.mListener = mListener;
    }

    public void show() {
        // Rebuilds when there is no picker yet or the provinces are still empty, for example when
        // show() ran before loading ended, since the older picker still holds the replaced empty
        // lists.
        if (pvOptions == null || options1Items.size() == 0) {
            pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是各级别的选中位置
                    try {
                        // Worked case: options1 = 2 and option2 = 5 give the third province and
                        // the sixth city in its list; an out-of-range index is caught below and
                        // the listener is not called.
                        String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                        // A province with an empty city list yields an empty city string rather
                        // than an index error.
                        String city = (options2Items.size() > 0 && options2Items.get(options1).size() > 0) ? options2Items.get(options1).get(option2) : "";
                        if (mListener != null) {
                            mListener.onSelected(province, city);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setCancelText("重置")
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel button is labelled as reset, so pressing it reports
                            // onReset instead of a selection.
                            if (mListener != null) {
                                mListener.onReset();
                            }
                        }
                    })
                    .build();
            pvOptions.setPicker(options1Items, options2Items);//二级选择器
        }
        pvOptions.show();
    }

    /**
     * If the asset cannot be read, getJson returns an empty string, parseData yields an empty
     * list, and success is still posted with no provinces.
     */
    private void initJsonData() throws Exception {//解析数据

        //  获取json数据
        String jsonData = new GetJsonDataUtil().getJson(context, "province.json");
        //  用Gson 转成实体
        ArrayList<JsonBean> jsonBean = parseData(jsonData);
        // Appends one city list per province in province order, which keeps the two picker levels
        // aligned. Both lists are filled here and handed over at the end, provinces last, so show()
        // never sees provinces without all their cities.
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaItems = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> areaList = new ArrayList<>();//该城市的所有地区列表
                areaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                areaItems.add(areaList);
            }
            /**
             * 添加城市数据
             */
            cities.add(cityList);
        }
        options2Items = cities;
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is turned back into a string and mapped to JsonBean by Gson; any
     * exception stops the loop, posts MSG_LOAD_FAILED and returns the beans parsed so far, an
     * empty list for empty input.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Field initializers run before this body, so mHandler exists here; loading starts only after
     * the Looper handles the message, once the constructor has returned.
     */
    public CityPickerViewUtil(Context context) {
        this.context = context;
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }
}
