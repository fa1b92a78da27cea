/*
 * Runs a form screen that loads the signed-in user's profile, lets the user edit it, and submits
 * it to api/jsonapi/RZModel. updateViews calls myInfoApi, which fills the views and the shared
 * modelRZJson, downloads existing photos into the gallery list, and then calls modelClassApi to
 * turn the user's class names into ids. Each editor (pickers, child activities, photo selection)
 * writes both a view and the matching modelRZJson field. Submitting uploads any gallery photos
 * first and, once the server returns their urls, calls modelRZApi, which validates fields in a
 * fixed order. The city picker's data is parsed from an assets file on a background thread and
 * handed back through mHandler.
 */
package com.zm.model.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sunfusheng.GlideImageView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.application.ZmApplication;
import com.zm.model.adapter.CommonSortListAdapter;
import com.zm.model.adapter.GridImageAdapter;
import com.zm.model.adapter.TimeSortListAdapter;
import com.zm.model.adapter.TypeListAdapter;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.CityEntity;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.entity.ModelRZJson;
import com.zm.model.entity.ModelTimeEntity;
import com.zm.model.entity.UserInfoEntity2;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.login.EditContentActivity;
import com.zm.model.ui.login.EditNickNameActivity;
import com.zm.model.ui.login.ModelClassActivity;
import com.zm.model.ui.login.ModelTimeActivity;
import com.zm.model.utils.AssetsFileUtils;
import com.zm.model.utils.DataUtils;
import com.zm.model.utils.JsonUtil;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.utils.PhotoSelectUtils;
import com.zm.model.views.FullyGridLayoutManager;
import com.zm.model.views.aleretview.AlertView;
import com.zm.model.views.aleretview.OnItemClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 模特认证
 */
public class ModelRZActivity extends BaseActivity {

    @BindView(R.id.rel_header)
    RelativeLayout relHeader;
    @BindView(R.id.img_header)
    GlideImageView imgHeader;
    @BindView(R.id.rel_name)
    RelativeLayout relName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rel_sex)
    RelativeLayout relSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rel_age)
    RelativeLayout relAge;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.rel_shen_gao)
    RelativeLayout relShenGao;
    @BindView(R.id.tv_shen_gao)
    TextView tvShenGao;
    @BindView(R.id.rel_ti_zhong)
    RelativeLayout relTiZhong;
    @BindView(R.id.tv_ti_zhong)
    TextView tvTiZhong;
    @BindView(R.id.rel_xz)
    RelativeLayout relXz;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.rel_city)
    RelativeLayout relCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rel_jie_shao)
    RelativeLayout relJieShao;
    @BindView(R.id.tv_jie_shao)
    TextView tvJieShao;
    @BindView(R.id.rel_ji_neng)
    RelativeLayout relJiNeng;
    @BindView(R.id.tv_ji_neng)
    TextView tvJiNeng;

    @BindView(R.id.rel_qq)
    RelativeLayout relQq;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.rel_we_chat)
    RelativeLayout relWeChat;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;

    @BindView(R.id.rel_model_type)
    RelativeLayout relModelType;
    @BindView(R.id.rv_model_type)
    RecyclerView rvModelType;
    @BindView(R.id.tv_model_type)
    TextView tvModelType;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rel_time)
    RelativeLayout relTime;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;

    @BindView(R.id.rel_more_imgs)
    RelativeLayout relMoreImgs;
    @BindView(R.id.rv_more_imgs)
    RecyclerView rvMoreImgs;

    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;
    @BindView(R.id.img_man)
    ImageView imgMan;
    @BindView(R.id.img_women)
    ImageView imgWomen;
    @BindView(R.id.ll_renzhi)
    LinearLayout llRenzhi;


    /**
     * Last chosen index of each single-column picker, passed to setSelectOptions so a picker
     * reopens on the previous choice; each starts at 0 and is not set from the loaded profile.
     */
    private int ageSelectOptions;
    private int shenGaoSelectOptions;
    private int tiZhongSelectOptions;
    private int xZSelectOptions;

    /**
     * Holds the picker being built so the custom layout's finish and cancel buttons, wired inside
     * the builder, can call returnData and dismiss on it; each select method replaces it.
     */
    private OptionsPickerView pvCustomOptions;

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which child
     * screen returned; QQ and WECHAT results are read under the same "nickName" key as NICK_NAME.
     */
    public static final int NICK_NAME = 256;
    public static final int JIE_SHAO = 257;
    public static final int JI_NENG = 258;
    public static final int MODEL_CLASS = 259;
    public static final int MODEL_TIME = 260;
    public static final int QQ = 261;
    public static final int WECHAT = 262;

    /**
     * selectList holds the header pick from PhotoSelectUtils; selectList2 is the gallery list the
     * grid adapter shows, and is also what uploadMoreImg sends on submit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    /**
     * Both header and gallery picks come back with PictureConfig.CHOOSE_REQUEST, so this flag, set
     * just before opening the picker, tells onActivityResult which list the result belongs to.
     */
    private boolean isSingImg = true;

    private GridImageAdapter gridImageAdapter;


    /**
     * Used both as the number of grid columns for the gallery and as the selection cap passed to
     * the adapter and photo picker.
     */
    private int maxSelectNum = 3;
    private PhotoSelectUtils photoSelectUtils;

    /**
     * Current model classes and time slots; they are passed to ModelClassActivity and
     * ModelTimeActivity as Serializable extras and replaced with the lists those screens return.
     */
    private List<ModelClassEntity> selectedDataList = new ArrayList<>();
    private List<ModelTimeEntity> selectedTimeList = new ArrayList<>();

    /**
     * Comma-joined forms of selectedTimeList names and selectedDataList ids, rebuilt whenever a
     * list changes and copied into modelRZJson as dq and classIds.
     */
    private String strTime;
    private String strClassIds;
    /**
     * Single source of the submitted values: every field editor writes here as well as to its
     * view, and modelRZApi reads only from here when building the request.
     */
    private ModelRZJson modelRZJson = new ModelRZJson();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.model_rz);
        // Gender defaults to "false" so the form has a value before the profile loads; myInfoApi
        // and the sex toggle overwrite it with "true" or "false".
        modelRZJson.setGender("false");

        photoSelectUtils = new PhotoSelectUtils(this);
        // The grid uses maxSelectNum columns, so with the cap of 3 every selected photo fits on
        // one row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, maxSelectNum, GridLayoutManager.VERTICAL, false);
        rvMoreImgs.setLayoutManager(manager);
        // The add-photo callback only reacts when type is 1; it clears isSingImg so the result is
        // routed to the gallery list rather than the header.
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type) {
                if (type == 1) {
                    //点击添加图片

                    isSingImg = false;
                    // Action sheet: position 0 opens the camera and position 1 the album, both
                    // seeded with selectList2 and limited to maxSelectNum.
                    new AlertView("上传图片", null, "取消", null,
                            new String[]{"拍照", "从相册中选择"},
                            ModelRZActivity.this,
                            AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object object, int position) {
                            switch (position) {
                                case 0:
                                    photoSelectUtils.showCameraAction2(selectList2, maxSelectNum);
                                    break;
                                case 1:
                                    photoSelectUtils.pickImageAction2(selectList2, maxSelectNum);
                                    break;
                            }
                        }
                    }).setCancelable(true).show();
                }
            }
        });
        // The adapter is given the selectList2 object itself, so images appended later by
        // downloadImg show after notifyDataSetChanged; when a new pick replaces selectList2,
        // setList must be called again.
        gridImageAdapter.setList(selectList2);
        rvMoreImgs.setAdapter(gridImageAdapter);
        gridImageAdapter.setSelectMax(maxSelectNum);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview only runs for entries the picture library classifies as type 1 through
                // pictureToVideo; other types are ignored.
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ModelRZActivity.this).themeStyle(R.style.picture_QQ_style).openExternalPreview(position, selectList2);
                            break;
                    }
                }
            }
        });

    }

    /**
     * The profile request starts here, and everything else that fills the form (photo downloads,
     * class lookup) is chained from its success callback.
     */
    @Override
    protected void updateViews() {
        myInfoApi();
    }

    /**
     * Posts the stored token to api/jsonapi/MyInfo; on a zero code flag it maps the whole response
     * onto UserInfoEntity2 and copies each field into both the views and modelRZJson.
     */
    private void myInfoApi() {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));
        EasyHttp.post("api/jsonapi/MyInfo").params(params).execute(new CustomCallBack<String>(this) {
            @Override
            public void onPostSuccess(String data) {
                // checkCodeFlag returning 0 is the success case throughout this screen; any other
                // value leaves the form empty and skips the later steps.
                int flag = CustomCallBack.checkCodeFlag(data);
                if (flag == 0) {
                    Gson gson = new GsonBuilder().create();
                    UserInfoEntity2 userInfoEntity2 = gson.fromJson(data, UserInfoEntity2.class);

                    String name = userInfoEntity2.getName();
                    tvName.setText(name);
                    modelRZJson.setName(name);

                    imgHeader.loadCircle(userInfoEntity2.getImg());

                    boolean gender = userInfoEntity2.isGender();
                    // Numbers and booleans are converted to strings with + "" because modelRZJson
                    // stores every field as text; true shows the man icon, false the woman icon.
                    modelRZJson.setGender(gender + "");
                    if (gender) {
                        imgMan.setVisibility(View.VISIBLE);
                        imgWomen.setVisibility(View.GONE);
                    } else {
                        imgMan.setVisibility(View.GONE);
                        imgWomen.setVisibility(View.VISIBLE);
                    }
                    int age = userInfoEntity2.getAge();
                    // Height and weight get "cm" and "Kg" suffixes for display, while modelRZJson
                    // keeps only the bare number as text.
                    tvAge.setText(age + "");
                    modelRZJson.setAge(age + "");

                    int height = userInfoEntity2.getHeight();
                    modelRZJson.setHeight(height + "");
                    tvShenGao.setText(height + "cm");

                    int weight = userInfoEntity2.getWeight();
                    modelRZJson.setWeight(weight + "");
                    tvTiZhong.setText(weight + "Kg");

                    String xz = userInfoEntity2.getXz();
                    modelRZJson.setXz(xz);
                    tvXz.setText(xz);

                    String address = userInfoEntity2.getAddress();
                    modelRZJson.setAddress(address);
                    tvCity.setText(address);

                    String info = userInfoEntity2.getInfo();
                    modelRZJson.setInfo(info);
                    // Display strings carry a label prefix; the raw value without the prefix goes
                    // into modelRZJson.
                    tvJieShao.setText("自我介绍: " + info);

                    String skill = userInfoEntity2.getSkill();
                    modelRZJson.setSkill(skill);
                    tvJiNeng.setText("兴趣爱好: " + skill);

                    String qq = userInfoEntity2.getQQ();
                    modelRZJson.setQQ(qq);
                    tvQq.setText("QQ: " + qq);

                    String wx = userInfoEntity2.getWX();
                    modelRZJson.setWX(wx);
                    tvWeChat.setText("微信: " + wx);

                    //档期
                    strTime = "";
                    // Builds the fixed six time slots (ids 1 to 6) and keeps those whose name
                    // equals an entry in the profile's dq list, so an unknown name is simply
                    // dropped.
                    List<String> dqList = userInfoEntity2.getDq();
                    List<ModelTimeEntity> modelTimeEntityList = new ArrayList<>();
                    modelTimeEntityList.add(new ModelTimeEntity(1, "全天"));
                    modelTimeEntityList.add(new ModelTimeEntity(2, "早上"));
                    modelTimeEntityList.add(new ModelTimeEntity(3, "上午"));
                    modelTimeEntityList.add(new ModelTimeEntity(4, "中午"));
                    modelTimeEntityList.add(new ModelTimeEntity(5, "下午"));
                    modelTimeEntityList.add(new ModelTimeEntity(6, "晚上"));
                    // With no dq entries the placeholder text is shown instead of the grid and dq
                    // is left unset, which later stops modelRZApi at the schedule check.
                    if (dqList != null && dqList.size() > 0) {
                        rvTime.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        // Outer loop walks dq in the server's order, so selectedTimeList keeps
                        // that order; the list is appended to, not cleared, before matching.
                        for (int i = 0; i < dqList.size(); i++) {
                            for (int j = 0; j < modelTimeEntityList.size(); j++) {
                                if (modelTimeEntityList.get(j).getName().equals(dqList.get(i))) {
                                    selectedTimeList.add(modelTimeEntityList.get(j));
                                }
                            }
                        }
                        // The grid is read-only (setEnable(false)); tapping any item instead opens
                        // ModelTimeActivity with the current selection, handled by the MODEL_TIME
                        // result case.
                        TimeSortListAdapter timeListAdapter = new TimeSortListAdapter(selectedTimeList);
                        timeListAdapter.setEnable(false);
                        // Six columns here, while the MODEL_TIME result path uses four.
                        rvTime.setLayoutManager(new GridLayoutManager(ModelRZActivity.this, 6));
                        rvTime.setAdapter(timeListAdapter);

                        // Joins names with commas, adding a comma only once strTime is non-empty;
                        // for slots "全天" and "晚上" this yields "全天,晚上".
                        for (int i = 0; i < selectedTimeList.size(); i++) {
                            strTime = strTime + (TextUtils.isEmpty(strTime) ? "" : ",") + selectedTimeList.get(i).getName() + "";
                        }
                        modelRZJson.setDq(strTime);

                        timeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(ModelRZActivity.this, ModelTimeActivity.class);
                                intent.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                                startActivityForResult(intent, MODEL_TIME);
                            }
                        });

                    } else {
                        rvTime.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                    }

                    //照片
                    List<String> imgsList = userInfoEntity2.getImgs();
                    // Each existing profile image url is downloaded to a local file so it can join
                    // selectList2 and be uploaded again on submit; the index keeps file names
                    // distinct.
                    if (imgsList != null && imgsList.size() > 0) {
                        for (int i = 0; i < imgsList.size(); i++) {
                            MyLog.d("kestrel", "i====" + i);
                            downloadImg(i, imgsList.get(i));
                        }
                    }

                    // Called only after the profile succeeds, because matching class names to ids
                    // needs this UserInfoEntity2.
                    modelClassApi(userInfoEntity2);
                }
            }
        });
    }

    //模特种类
    private void modelClassApi(UserInfoEntity2 userInfoEntity2) {
        // Fetches all model classes from api/jsonapi/GetModelClass and reads the "list" array into
        // modelClassEntityList, the lookup used to turn names into ids.
        EasyHttp.post("api/jsonapi/GetModelClass").execute(new CustomCallBack<String>(this) {
            @Override
            public void onPostSuccess(String data) {
                int flag = CustomCallBack.checkCodeFlag(data);
                if (flag == 0) {
                    Gson gson = new Gson();
                    String strListData = JsonUtil.getJsonValuesString(data, "list");
                    modelClassEntityList = gson.fromJson(strListData, new TypeToken<List<ModelClassEntity>>() {
                    }.getType());


                    // The grid shows the user's class names as strings via TypeListAdapter, while
                    // selectedDataList gets the matching entities so their ids can be submitted.
                    List<String> userClassNameList = userInfoEntity2.getClassName();
                    if (userClassNameList != null && userClassNameList.size() > 0) {
                        tvModelType.setVisibility(View.GONE);
                        rvModelType.setVisibility(View.VISIBLE);
                        TypeListAdapter typeListAdapter = new TypeListAdapter(R.layout.item_model_type, userClassNameList);
                        rvModelType.setLayoutManager(new GridLayoutManager(ModelRZActivity.this, 5));
                        rvModelType.setAdapter(typeListAdapter);

                        // Matching is by exact name; a name with no match in the fetched list
                        // contributes no id, and duplicates in either list add duplicate entries.
                        for (int i = 0; i < userClassNameList.size(); i++) {
                            for (int j = 0; j < modelClassEntityList.size(); j++) {
                                if (modelClassEntityList.get(j).getName().equals(userClassNameList.get(i))) {
                                    selectedDataList.add(modelClassEntityList.get(j));
                                }
                            }
                        }
                        // Comma-joined ids, for example ids 3 and 7 give "3,7"; classIds is only
                        // set when at least one name matched.
                        strClassIds = "";
                        for (int i = 0; i < selectedDataList.size(); i++) {
                            strClassIds = strClassIds + (TextUtils.isEmpty(strClassIds) ? "" : ",") + selectedDataList.get(i).getId() + "";
                        }

                        if(!TextUtils.isEmpty(strClassIds)){
                            modelRZJson.setClassIds(strClassIds);
                        }

                        // Tapping a class opens ModelClassActivity seeded with selectedDataList,
                        // the same as tapping the row.
                        typeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(ModelRZActivity.this, ModelClassActivity.class);
                                intent.putExtra("selectedDataList", (Serializable) selectedDataList);
                                startActivityForResult(intent, MODEL_CLASS);
                            }
                        });
                    }else{
                        tvModelType.setVisibility(View.VISIBLE);
                        rvModelType.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Full class list from the server, replaced on each successful modelClassApi call.
     */
    private List<ModelClassEntity> modelClassEntityList = new ArrayList<>();

    /**
     * One click handler for every form row and the submit button, dispatching on view id.
     */
    @OnClick({R.id.rel_header, R.id.rel_name, R.id.rel_sex,
            R.id.rel_age, R.id.rel_shen_gao, R.id.rel_ti_zhong,
            R.id.rel_xz, R.id.rel_city, R.id.rel_jie_shao,
            R.id.rel_ji_neng, R.id.rel_time, R.id.rel_we_chat,
            R.id.rel_qq, R.id.tv_commit, R.id.rel_model_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Header photo: sets isSingImg so the picker result updates the circular header and
            // triggers uploadHeaderImg.
            case R.id.rel_header:
                //头像
                isSingImg = true;
                new AlertView("上传头像", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"},
                        ModelRZActivity.this,
                        AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        switch (position) {
                            case 0:
                                photoSelectUtils.showCameraAction();
                                break;
                            case 1:
                                photoSelectUtils.pickImageAction(selectList);
                                break;
                        }
                    }
                }).setCancelable(true).show();
                break;

            // EditNickNameActivity is reused for three fields, with type 1 for the name, 3 for
            // WeChat and 2 for QQ; each uses its own request code so the result lands in the right
            // field.
            case R.id.rel_name:
                //姓名
                Intent intent1 = new Intent(this, EditNickNameActivity.class);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, NICK_NAME);
                break;
            case R.id.rel_we_chat:
                //微信
                Intent intent4 = new Intent(this, EditNickNameActivity.class);
                intent4.putExtra("type", 3);
                startActivityForResult(intent4, WECHAT);
                break;
            case R.id.rel_qq:
                //QQ
                Intent intent5 = new Intent(this, EditNickNameActivity.class);
                intent5.putExtra("type", 2);
                startActivityForResult(intent5, QQ);
                break;

            // The icon visibility is the only gender state on screen: whichever icon is visible is
            // switched off and modelRZJson gets the opposite value.
            case R.id.rel_sex:
                //性别
                if (imgMan.getVisibility() == View.VISIBLE) {
                    imgMan.setVisibility(View.GONE);
                    imgWomen.setVisibility(View.VISIBLE);
                    modelRZJson.setGender("false");
                } else {
                    imgMan.setVisibility(View.VISIBLE);
                    imgWomen.setVisibility(View.GONE);
                    modelRZJson.setGender("true");
                }
                break;

            case R.id.rel_age:
                selectAge();
                break;

            case R.id.rel_shen_gao:
                selectShenGao();
                break;

            case R.id.rel_ti_zhong:
                selectTiZhong();
                break;

            // The class list and time slots are passed as Serializable extras and the edited lists
            // come back under the same keys.
            case R.id.rel_model_type:
                Intent intent = new Intent(ModelRZActivity.this, ModelClassActivity.class);
                intent.putExtra("selectedDataList", (Serializable) selectedDataList);
                startActivityForResult(intent, MODEL_CLASS);
                break;

            case R.id.rel_xz:
                selectXZ();
                break;

            case R.id.rel_jie_shao:
                Intent intent2 = new Intent(this, EditContentActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, JIE_SHAO);
                break;

            case R.id.rel_ji_neng:
                Intent intent3 = new Intent(this, EditContentActivity.class);
                intent3.putExtra("type", 3);
                startActivityForResult(intent3, JI_NENG);
                break;

            // City data is loaded on first use: the loading view is shown and mHandler either
            // parses the assets file or, if that was already started, opens the picker directly.
            case R.id.rel_city:
                mLoadView.ShowLoadView();
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                break;
            case R.id.rel_time:
                Intent intent6 = new Intent(ModelRZActivity.this, ModelTimeActivity.class);
                intent6.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                startActivityForResult(intent6, MODEL_TIME);
                break;
            // Submit: when there are gallery photos they are uploaded first and modelRZApi runs
            // from the upload's success callback; otherwise validation runs at once.
            case R.id.tv_commit:
                if (selectList2 != null && selectList2.size() > 0) {
                    uploadMoreImg(selectList2);
                } else {
                    modelRZApi();
                }
                break;


        }
    }

    /**
     * Every result is ignored unless resultCode is RESULT_OK; cancelling a child screen leaves the
     * form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NICK_NAME:
                    if (data != null) {
                        String nickName = data.getStringExtra("nickName");
                        tvName.setText(nickName);
                        modelRZJson.setName(nickName);
                    }
                    break;
                case JIE_SHAO:
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        tvJieShao.setText("自我介绍:" + content);
                        modelRZJson.setInfo(content);
                    }
                    break;
                case JI_NENG:
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        tvJiNeng.setText("兴趣爱好:" + content);
                        modelRZJson.setSkill(content);
                    }
                    break;

                // Relies on the returned intent carrying a serialized list under
                // "selectedDataList"; the ids are rejoined and copied into classIds only when
                // non-empty.
                case MODEL_CLASS:
                    selectedDataList = (List<ModelClassEntity>) data.getSerializableExtra("selectedDataList");
                    strClassIds = "";
                    for (int i = 0; i < selectedDataList.size(); i++) {
                        strClassIds = strClassIds + (TextUtils.isEmpty(strClassIds) ? "" : ",") + selectedDataList.get(i).getId() + "";
                    }
                    if (!TextUtils.isEmpty(strClassIds)) {
                        modelRZJson.setClassIds(strClassIds);

                        // After editing, the grid is rebuilt with CommonSortListAdapter over the
                        // entities, replacing the name-based TypeListAdapter set by modelClassApi.
                        rvModelType.setVisibility(View.VISIBLE);
                        tvModelType.setVisibility(View.GONE);

                        CommonSortListAdapter commonSortListAdapter = new CommonSortListAdapter(selectedDataList);
                        commonSortListAdapter.setEnable(false);
                        rvModelType.setLayoutManager(new GridLayoutManager(ModelRZActivity.this, 5));
                        rvModelType.setAdapter(commonSortListAdapter);
                        commonSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(ModelRZActivity.this, ModelClassActivity.class);
                                intent.putExtra("selectedDataList", (Serializable) selectedDataList);
                                startActivityForResult(intent, MODEL_CLASS);
                            }
                        });
                    } else {
                        // An empty selection hides the grid and shows the placeholder, but
                        // classIds keeps its previous value because it is only set when non-empty.
                        rvModelType.setVisibility(View.GONE);
                        tvModelType.setVisibility(View.VISIBLE);
                    }
                    break;
                // Same pattern as MODEL_CLASS for time slots: rejoin names into strTime, set dq
                // when non-empty, and rebuild a read-only grid whose taps reopen the editor.
                case MODEL_TIME:
                    selectedTimeList = (List<ModelTimeEntity>) data.getSerializableExtra("selectedTimeList");
                    strTime = "";
                    for (int i = 0; i < selectedTimeList.size(); i++) {
                        strTime = strTime + (TextUtils.isEmpty(strTime) ? "" : ",") + selectedTimeList.get(i).getName() + "";
                    }
                    if (!TextUtils.isEmpty(strTime)) {
                        modelRZJson.setDq(strTime);

                        rvTime.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);

                        TimeSortListAdapter timeSortListAdapter = new TimeSortListAdapter(selectedTimeList);
                        timeSortListAdapter.setEnable(false);
                        // Four columns after editing, unlike the six used when the profile first
                        // loads.
                        rvTime.setLayoutManager(new GridLayoutManager(ModelRZActivity.this, 4));
                        rvTime.setAdapter(timeSortListAdapter);

                        timeSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(ModelRZActivity.this, ModelTimeActivity.class);
                                intent.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                                startActivityForResult(intent, MODEL_TIME);
                            }
                        });
                    } else {
                        rvTime.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                    }

                    break;

                case QQ:
                    if (data != null) {
                        String nickName = data.getStringExtra("nickName");
                        tvQq.setText(nickName);
                        modelRZJson.setQQ(nickName);
                    }
                    break;
                case WECHAT:
                    if (data != null) {
                        String nickName = data.getStringExtra("nickName");
                        tvWeChat.setText(nickName);
                        modelRZJson.setWX(nickName);
                    }
                    break;


                // Header and gallery selections share this request code; isSingImg, set before the
                // picker opened, decides which branch handles it.
                case PictureConfig.CHOOSE_REQUEST:
                    if (isSingImg) {
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // The header uses the compressed path of the first result, so this branch
                        // expects at least one picked image with compression applied.
                        String compressPath = selectList.get(0).getCompressPath();
                        imgHeader.loadCircle(compressPath);
                        uploadHeaderImg(compressPath);
                    } else {
                        // Replaces selectList2 with the picker's result, so images downloaded from
                        // the profile stay only if the picker returned them too.
                        selectList2 = PictureSelector.obtainMultipleResult(data);
                        gridImageAdapter.setList(selectList2);
                        gridImageAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        }

    }

    /**
     * Uploads one image as multipart to api/jsonapi/UploadImg through xUtils and, on a zero code,
     * stores the returned "urls" string in modelRZJson as img.
     */
    private void uploadHeaderImg(String localPath) {
        mLoadView.ShowLoadView();
        RequestParams params = new RequestParams(ZmApplication.getBaseUrl() + "api/jsonapi/UploadImg");
        // 加入文件
        params.setMultipart(true);
        // If the file cannot be opened the exception is printed and the request is still posted
        // without a file part.
        try {
            String imgFileName = getPhotoFileName();
            params.addBodyParameter("file", new FileInputStream(new File(localPath)), "img/jpg", imgFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onFinished always hides the loading view shown at the start, whether the call succeeded,
        // failed or was cancelled.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                PhoneUtils.showCustomToast(ex.toString());
            }

            @Override
            public void onFinished() {
                mLoadView.CancelLoadView();
            }

            @Override
            public void onSuccess(String result) {
                int code = JsonUtil.getJsonValuesInt(result, "code");
                String msg = JsonUtil.getJsonValuesString(result, "msg");
                if (code == 0) {
                    String urls = JsonUtil.getJsonValuesString(result, "urls");
                    modelRZJson.setImg(urls);
                } else {
                    PhoneUtils.showCustomToast(msg);
                }
            }
        });
    }

    /**
     * Sends every gallery image in one multipart request, each as a part named "file", and on
     * success stores the server's "urls" as imgs and goes on to modelRZApi.
     */
    private void uploadMoreImg(List<LocalMedia> selectList2) {
        mLoadView.ShowLoadView();
        RequestParams params = new RequestParams(ZmApplication.getBaseUrl() + "api/jsonapi/UploadImg");
        // 加入文件
        params.setMultipart(true);
        try {
            for (int i = 0; i < selectList2.size(); i++) {
                String imgFileName = getPhotoFileName();
                // Uses the compressed file when the picker compressed it, otherwise the original
                // path; profile images added by downloadImg are not marked compressed, so their
                // downloaded path is used.
                params.addBodyParameter("file", new FileInputStream(new File(selectList2.get(i).isCompressed() ? selectList2.get(i).getCompressPath() : selectList2.get(i).getPath())), "img/jpg", imgFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                PhoneUtils.showCustomToast(ex.toString());
            }

            @Override
            public void onFinished() {
                mLoadView.CancelLoadView();
            }

            @Override
            public void onSuccess(String result) {
                int code = JsonUtil.getJsonValuesInt(result, "code");
                String msg = JsonUtil.getJsonValuesString(result, "msg");
                // Only a zero code continues to submission; any other code shows the server
                // message and leaves the form open.
                if (code == 0) {
                    String urls = JsonUtil.getJsonValuesString(result, "urls");
                    MyLog.d("kestrel", "urls==" + urls);
                    modelRZJson.setImgs(urls);
                    modelRZApi();

                } else {
                    PhoneUtils.showCustomToast(msg);
                }
            }
        });
    }


    /**
     * Builds an upload file name from the current time: the literal IMG, an underscore, date
     * digits, another underscore, time digits to the second, and ".jpg".
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Single-column age picker; the choice's toString goes into both the view and modelRZJson, and
     * its index is kept for the next opening.
     */
    private void selectAge() {
        pvCustomOptions = new OptionsPickerBuilder(ModelRZActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ageSelectOptions = options1;
                String cText = DataUtils.ageList().get(options1).toString();
                tvAge.setText(cText);
                modelRZJson.setAge(cText);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: finish calls returnData,
                        // which fires onOptionsSelect with the current position, then dismisses;
                        // cancel only dismisses.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvCustomOptions.setPicker(DataUtils.ageList());//设置选项
        pvCustomOptions.setSelectOptions(ageSelectOptions);
        pvCustomOptions.show();
    }

    /**
     * Height picker; the displayed entry keeps its unit, but modelRZJson gets its first three
     * characters, for example "170cm" gives "170".
     */
    private void selectShenGao() {
        pvCustomOptions = new OptionsPickerBuilder(ModelRZActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                shenGaoSelectOptions=options1;
                String cText = DataUtils.shenGaoList().get(options1);
                tvShenGao.setText(cText);
                String height = cText.substring(0, 3);
                modelRZJson.setHeight(height);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvCustomOptions.setPicker(DataUtils.shenGaoList());//设置选项
        pvCustomOptions.setSelectOptions(shenGaoSelectOptions);
        pvCustomOptions.show();
    }

    /**
     * Weight picker; modelRZJson gets only the first two characters of the entry, for example
     * "55Kg" gives "55".
     */
    private void selectTiZhong() {
        pvCustomOptions = new OptionsPickerBuilder(ModelRZActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tiZhongSelectOptions = options1;
                String cText = DataUtils.tiZhongList().get(options1);
                tvTiZhong.setText(cText);
                String weight = cText.substring(0, 2);
                modelRZJson.setWeight(weight);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvCustomOptions.setPicker(DataUtils.tiZhongList());//设置选项
        pvCustomOptions.setSelectOptions(tiZhongSelectOptions);
        pvCustomOptions.show();
    }

    /**
     * Picker for xz; the chosen string is stored unchanged in both the view and modelRZJson.
     */
    private void selectXZ() {

        pvCustomOptions = new OptionsPickerBuilder(ModelRZActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                xZSelectOptions = options1;
                String cText = DataUtils.xZList().get(options1);
                tvXz.setText(cText);
                modelRZJson.setXz(cText);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvCustomOptions.setPicker(DataUtils.xZList());//设置选项
        pvCustomOptions.setSelectOptions(xZSelectOptions);
        pvCustomOptions.show();
    }

    /**
     * Message codes on mHandler: start or reuse the city load, loading finished, loading failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Set on the first city tap and never cleared, so the assets file is parsed at most once per
     * activity instance.
     */
    private Thread thread;
    /**
     * Runs on the main thread, so the parser thread reports back through messages and all UI
     * updates happen here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // First tap starts initJsonData on a new thread and waits for
                    // MSG_LOAD_SUCCESS; later taps find the thread set and open the picker with
                    // the lists already built.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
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

                // On failure only the loading view is hidden; no picker is shown.
                case MSG_LOAD_FAILED:
                    mLoadView.CancelLoadView();
                    break;
            }
        }
    };
    /**
     * Three parallel levels for the picker, indexed alike: provinces, city names per province, and
     * area names per city per province.
     */
    private ArrayList<CityEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Shows the three-level picker built from the option lists; only the city name at options1 and
     * option2 is used, so the province and area choices are not stored.
     */
    private void showPickerView() {// 弹出选择器

        // Styled with theme colours for divider, centre text and submit, and the text colour for
        // cancel.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ModelRZActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options2Items.get(options1).get(option2);
                tvCity.setText(tx);
                modelRZJson.setAddress(tx);
            }

        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.appThemeColor))
                .setTextColorCenter(getResources().getColor(R.color.appThemeColor)) //设置选中项文字颜色
                .setContentTextSize(16)
                .setCancelColor(getResources().getColor(R.color.appTextViewColor))
                .setSubmitColor(getResources().getColor(R.color.appThemeColor))
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Runs on the worker thread: reads province.json from assets, parses it, and fills the three
     * option lists before posting MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {
        AssetsFileUtils assetsFileUtils = new AssetsFileUtils();
        String JsonData = assetsFileUtils.getJson(ModelRZActivity.this,"province.json");//获取assets目录下的json文件数据

        // parseData returns an empty or partial list on a parse error, and this method still goes
        // on and posts success with whatever was parsed.
        ArrayList<CityEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province, collects its city names and, for each city, its area list, so
        // options2Items and options3Items line up index for index with options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {

                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Posting from the worker thread hands control back to mHandler, which hides the loading
        // view and opens the picker on the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the JSON array element by element into CityEntity with Gson; on any error it posts
     * MSG_LOAD_FAILED and returns the entries parsed before the failure.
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
     * Builds the submit request from modelRZJson, checking fields in order gender, age, height,
     * weight, xz, address, info, skill, classIds, dq, contact and imgs; the first missing one
     * shows a toast and returns before any network call.
     */
    private void modelRZApi() {

        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));

        // Gender is sent without a check, since it always holds "true" or "false" from initViews,
        // the profile or the toggle.
        if (modelRZJson != null) {
            params.put("gender", modelRZJson.getGender());

            if(TextUtils.isEmpty(modelRZJson.getAge())){
                PhoneUtils.showCustomToast("请选择年龄");
                return;
            }
            params.put("age", modelRZJson.getAge());

            if(TextUtils.isEmpty(modelRZJson.getHeight())){
                PhoneUtils.showCustomToast("请选择身高");
                return;
            }
            params.put("height", modelRZJson.getHeight());

            if(TextUtils.isEmpty(modelRZJson.getWeight())){
                PhoneUtils.showCustomToast("请选择体重");
                return;
            }
            params.put("weight", modelRZJson.getWeight());

            if(TextUtils.isEmpty(modelRZJson.getXz())){
                PhoneUtils.showCustomToast("请选择星座");
                return;
            }
            params.put("xz", modelRZJson.getXz());

            if(TextUtils.isEmpty(modelRZJson.getAddress())){
                PhoneUtils.showCustomToast("请选择城市");
                return;
            }
            params.put("address", modelRZJson.getAddress());



            if(TextUtils.isEmpty(modelRZJson.getInfo())){
                PhoneUtils.showCustomToast("请输入自我介绍");
                return;
            }
            params.put("info", modelRZJson.getInfo());

            if(TextUtils.isEmpty(modelRZJson.getSkill())){
                PhoneUtils.showCustomToast("请输入技能");
                return;
            }
            params.put("skill", modelRZJson.getSkill());

            if(TextUtils.isEmpty(modelRZJson.getClassIds())){
                PhoneUtils.showCustomToast("请选择属性标签");
                return;
            }
            params.put("classIds", modelRZJson.getClassIds());

            if (TextUtils.isEmpty(modelRZJson.getDq())){
                PhoneUtils.showCustomToast("请选择档期");
                return;
            }
            params.put("dq", modelRZJson.getDq());

            // At least one of QQ and WX must be non-empty, and only the non-empty ones are added,
            // so an empty contact is never sent.
            if (TextUtils.isEmpty(modelRZJson.getQQ()) && TextUtils.isEmpty(modelRZJson.getWX())) {
                PhoneUtils.showCustomToast("请输入QQ或者微信");
                return;
            }

            if(!TextUtils.isEmpty(modelRZJson.getQQ())){
                params.put("QQ", modelRZJson.getQQ());
            }
            if(!TextUtils.isEmpty(modelRZJson.getWX())){
                params.put("WX", modelRZJson.getWX());
            }


            // imgs is only set by uploadMoreImg's success callback, so a submit without gallery
            // photos stops here.
            if(TextUtils.isEmpty(modelRZJson.getImgs())){
                PhoneUtils.showCustomToast("请上传图片");
                return;
            }
            params.put("imgs", modelRZJson.getImgs());
        }




        // On a zero code flag the screen shows a success toast and finishes; other outcomes are
        // left to CustomCallBack and the screen stays open.
        EasyHttp.post("api/jsonapi/RZModel").params(params).execute(new CustomCallBack<String>(this) {
            @Override
            public void onPostSuccess(String data) {
                int flag = CustomCallBack.checkCodeFlag(data);
                if (flag == 0) {
                    PhoneUtils.showCustomToast("认证成功");
                    finish();
                }
            }
        });
    }

    /**
     * Clears pending mHandler messages so a late MSG_LOAD_SUCCESS from the parser thread does not
     * open a picker after destruction, then removes the downloaded profile images.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // appDir is only set once downloadImg has run, so with no profile images there is nothing
        // to remove.
        if (appDir != null && appDir.exists()) {
            deleteFile(appDir);
        }
    }

    /**
     * Cache folder for downloaded profile images, created on demand by downloadImg and emptied in
     * onDestroy.
     */
    private File appDir;

    /**
     * 下载图片
     */
    private void downloadImg(final int index, String url) {
        {
            // Each call resolves the same folder under the app cache and creates it if needed, so
            // calls for several images share it.
            File cacheDir = getCacheDir();
            appDir = new File(cacheDir, "kestrel");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            long timeStamp = System.currentTimeMillis();
            String date = sDateFormat.format(new java.util.Date(timeStamp));
            // The index prefix keeps names apart when several images are downloaded within the
            // same second, for example index 2 gives "2" followed by the 14 timestamp digits and
            // ".jpg".
            final String pathurl = appDir + "/" + index + date + ".jpg";// 文件储存路径

            RequestParams params = new RequestParams(url);
            params.setSaveFilePath(pathurl);//设置保存路径
            params.setCancelFast(false);
            // xUtils downloads to pathurl and returns the saved File; only onSuccess changes
            // state, the other callbacks just log.
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(result.toString());
                    // Appends to the list the gallery adapter is bound to, so the image appears
                    // after notify and is included in the next uploadMoreImg; completion order,
                    // not index, decides its position.
                    selectList2.add(localMedia);
                    gridImageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    MyLog.d("kestrel", "下载失败" + ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    MyLog.d("kestrel", "取消下载");
                }

                @Override
                public void onFinished() {
                    MyLog.d("kestrel", "结束下载");
                }

                @Override
                public void onWaiting() {
                    MyLog.d("kestrel", "等待下载");
                }

                @Override
                public void onStarted() {
                    MyLog.d("kestrel", "开始下载");
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {

                }
            });

        }
    }

    //删除文件夹里的图片
    private void deleteFile(File file) {
        // Recurses into directories and deletes only regular files, so the folders themselves,
        // appDir included, stay in place.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                deleteFile(f);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }
}
