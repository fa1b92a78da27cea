/*
 * Collects search filters for models: a keyword, a city, one age band and a set of model classes.
 * The commit button passes them as extras to ModelSearchResultActivity. The age band comes from a
 * grid of fixed ranges, and model classes come back from ModelClassActivity as a list turned into
 * a comma-joined id string. The first city click parses province.json on a background thread into
 * three index-aligned option lists, then messages the main-thread Handler, which hides the loading
 * view and shows a three-level picker. A RESULT_OK from the results screen closes this one and
 * posts a VipEvent.
 */
package com.zm.model.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.zm.model.R;
import com.zm.model.adapter.CommonSortListAdapter;
import com.zm.model.adapter.TypeListAdapter;
import com.zm.model.entity.CityEntity;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.eventbus.VipEvent;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.login.AccountSelectActivity;
import com.zm.model.ui.login.ModelClassActivity;
import com.zm.model.utils.AssetsFileUtils;
import com.zm.model.utils.MyLog;
import com.zm.model.views.SearchEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.rel_select_country)
    RelativeLayout relSelectCountry;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rv_age)
    RecyclerView rvAge;
    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;
    @BindView(R.id.tv_model_type)
    TextView tvModelType;
    @BindView(R.id.rv_model_type)
    RecyclerView rvModelType;
    /**
     * Classes chosen so far. They are sent to ModelClassActivity so it opens with them selected,
     * and its reply replaces this list.
     */
    private List<ModelClassEntity> selectedDataList = new ArrayList<>();
    /**
     * Request code for the model-class picker; a RESULT_OK under it rebuilds classIds and the chip
     * grid.
     */
    public static final int MODEL_CLASS = 0X106;//选择模特分类的请求码
    public static final int FINISH_PAGE = 275;//关闭该页面
    /**
     * Null until a band is tapped and "" after it is deselected; either value is passed to the
     * results screen as is.
     */
    private String minAge,maxAge;
    /**
     * Comma-joined class ids. Null until ModelClassActivity first returns, and "" when nothing was
     * chosen.
     */
    private String classIds;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        // Five fixed bands in "low-high" form, split on '-' when one is tapped.
        List<String> ageLists = new ArrayList<>();
        ageLists.add("18-22");
        ageLists.add("23-25");
        ageLists.add("26-28");
        ageLists.add("29-32");
        ageLists.add("33-36");
        TypeListAdapter typeListAdapter = new TypeListAdapter(R.layout.item_select_model_time, ageLists);
        // Six columns for five bands keep them all on one row.
        rvAge.setLayoutManager(new GridLayoutManager(this, 6));
        rvAge.setAdapter(typeListAdapter);
        typeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected band clears it, with -1 meaning none. Example: tapping
                // "23-25" sets minAge "23" and maxAge "25", and tapping it again sets both to "".
                if(typeListAdapter.getSelectedPostion() == position){
                    typeListAdapter.setSelectedPostion(-1);
                    minAge ="";
                    maxAge ="";
                }else{
                    typeListAdapter.setSelectedPostion(position);
                    String[] age = ageLists.get(position).split("-");
                    minAge = age[0];
                    maxAge = age[1];
                    MyLog.d("yang","minAge=="+minAge);
                    MyLog.d("yang","maxAge=="+maxAge);
                }
                typeListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @OnClick({R.id.rel_select_country,
            R.id.ll_back, R.id.rel_model_type,R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_select_country:
                // The loading view shown here is closed by the Handler on success or failure, or
                // at once when the lists were already built.
                mLoadView.ShowLoadView();
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                break;
            case R.id.rel_model_type:
                Intent intent = new Intent(SearchActivity.this, ModelClassActivity.class);
                intent.putExtra("selectedDataList", (Serializable) selectedDataList);
                startActivityForResult(intent, MODEL_CLASS);
                break;
            case R.id.tv_commit:
                // The search opens only when checkLoginState returns true.
                if(checkLoginState()){
                    Intent intent1 = new Intent(SearchActivity.this,ModelSearchResultActivity.class);
                    intent1.putExtra("key",etSearch.getText().toString().trim());
                    // Sends whatever tvCity shows, whether a picked city or its initial text.
                    intent1.putExtra("address",tvCity.getText().toString().trim());
                    intent1.putExtra("minAge",minAge);
                    intent1.putExtra("maxAge",maxAge);
                    intent1.putExtra("classIds",classIds);
                    startActivityForResult(intent1,FINISH_PAGE);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODEL_CLASS:
                    // The returned list replaces the current one and is also what the chip grid
                    // shows.
                    selectedDataList = (List<ModelClassEntity>) data.getSerializableExtra("selectedDataList");
                    classIds = "";
                    for(int i=0;i<selectedDataList.size();i++){
                        // Builds the id string without a leading comma. For example, ids 3, 7 and
                        // 12 give "3", then "3,7", then "3,7,12".
                        classIds+=(TextUtils.isEmpty(classIds)?"":",")+selectedDataList.get(i).getId()+"";
                    }
                    // An empty string means no class was chosen, so the placeholder text comes
                    // back in place of the grid.
                    if(!TextUtils.isEmpty(classIds)){
                        rvModelType.setVisibility(View.VISIBLE);
                        tvModelType.setVisibility(View.GONE);
                        CommonSortListAdapter mSortListAdapter = new CommonSortListAdapter(selectedDataList);
                        mSortListAdapter.setEnable(false);
                        rvModelType.setLayoutManager(new GridLayoutManager(this,4));
                        rvModelType.setAdapter(mSortListAdapter);

                        // Tapping any chip reopens the class picker with the current selection.
                        mSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(SearchActivity.this, ModelClassActivity.class);
                                intent.putExtra("selectedDataList", (Serializable) selectedDataList);
                                startActivityForResult(intent, MODEL_CLASS);
                            }
                        });
                    }else {
                        rvModelType.setVisibility(View.GONE);
                        tvModelType.setVisibility(View.VISIBLE);
                    }
                    break;
                case FINISH_PAGE:
                    // Closes this screen before posting the VipEvent.
                    finish();
                    EventBus.getDefault().post(new VipEvent("预约"));
                    break;
            }
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options2Items is indexed by province and then city; the third-level choice is
                // not read.
                String city = options2Items.get(options1).get(options2);
                tvCity.setText(city);
                // Also stores the chosen city in AccountSelectActivity.registerJson.
                AccountSelectActivity.registerJson.setAddress(city);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.appThemeColor))
                .setTextColorCenter(getResources().getColor(R.color.appThemeColor))
                .setContentTextSize(16)
                .setCancelColor(getResources().getColor(R.color.appTextViewColor))
                .setSubmitColor(getResources().getColor(R.color.appThemeColor))
                .build();
        // The three lists must line up index by index, which is why initJsonData adds "" for
        // cities with no areas.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() { // 解析数据

        AssetsFileUtils assetsFileUtils = new AssetsFileUtils();
        // Runs on the worker thread started by the Handler, so reading the asset does not block
        // the UI.
        String JsonData = assetsFileUtils.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<CityEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {// 遍历省份
            ArrayList<String> CityList = new ArrayList<>();// 该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();// 该省的所有地区列表（第三级）
            // Each city adds one name to the second level and one area list to the third, keeping
            // both at the same index.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {// 遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);// 添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();// 该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Posted once the lists are built; the Handler shows the picker on the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses each array element on its own. On any exception it stops, sends MSG_LOAD_FAILED and
     * returns the entities parsed so far.
     */
    public ArrayList<CityEntity> parseData(String result) {//Gson 解析
        ArrayList<CityEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityEntity entity = gson.fromJson(data.optJSONObject(i).toString(), CityEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Message codes handled by mHandler: start loading, loaded, and failed.
     */
    private static final int MSG_LOAD_DATA = 0X0001;
    private static final int MSG_LOAD_SUCCESS = 0X0002;
    private static final int MSG_LOAD_FAILED = 0X0003;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field also works as a loaded flag. The first click starts the
                    // parse, and later clicks show the picker from lists already built without
                    // reading the file again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();// 初始化选项数据
                            }
                        });
                        thread.start();
                    } else {
                        mLoadView.CancelLoadView();
                        showPickerView();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    mLoadView.CancelLoadView();
                    showPickerView();
                    break;
                case MSG_LOAD_FAILED:
                    mLoadView.CancelLoadView();
                    break;
            }
        }
    };

    /**
     * Set on the first city click and never reset.
     */
    private Thread thread;
    /**
     * Provinces, their city names and each city's areas are filled by initJsonData in matching
     * order, so index i is the same province in all three.
     */
    private ArrayList<CityEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
}
