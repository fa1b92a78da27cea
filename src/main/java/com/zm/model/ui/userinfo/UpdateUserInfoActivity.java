/*
 * Shows the signed-in user's profile, lets them edit it, and submits the changes. updateViews
 * calls myInfoApi, which fills the views and the shared modelRZJson from the server, downloads
 * existing gallery images into selectList2, and then calls modelClassApi to map the user's class
 * names onto the class catalogue. Edits made through pickers, child activities and the image
 * pickers update both the views and modelRZJson. On commit, any gallery images are uploaded first
 * and updateInfoApi runs after the upload succeeds; otherwise updateInfoApi runs at once. The city
 * picker's data is parsed on a worker thread and handed back to the main thread through mHandler.
 */
package com.zm.model.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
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
import com.zm.model.ui.userinfo.updatepassword.PassWordPhoneActivity;
import com.zm.model.ui.userinfo.updatephone.UpdatePhoneActivity;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改个人信息
 */
public class UpdateUserInfoActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they share
     * that switch with PictureConfig.CHOOSE_REQUEST, so every code must differ from the others and
     * from it, or the switch will not compile.
     */
    public final static int NICK_NAME = 256;
    public final static int JIE_SHAO = 257;
    public final static int JI_NENG = 258;
    public final static int MODEL_CLASS = 259;
    public final static int MODEL_TIME = 260;
    public final static int QQ = 261;
    public final static int WECHAT = 262;

    /**
     * selectList receives the head-image pick and only its first item is used; selectList2 holds
     * the gallery, both images downloaded from the profile and images picked locally, and it is
     * the list uploaded on commit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    /**
     * Routes the CHOOSE_REQUEST result: true sends it to the head image, false to the gallery.
     * Each picker entry point must set it before launching, because both pickers return under the
     * same request code.
     */
    private boolean isSingImg = true;
    /**
     * Serves as both the gallery grid's column count and the picker's selection limit, so three
     * images fill exactly one row.
     */
    private int maxSelectNum = 3;

    /**
     * Current model-class and time-slot selections; each is passed as Serializable to its chooser
     * activity and replaced by the list the chooser returns.
     */
    private List<ModelClassEntity> selectedDataList = new ArrayList<>();
    private List<ModelTimeEntity> selectedTimeList = new ArrayList<>();

    /**
     * Comma-joined forms of the selections: strTime joins time-slot names (for example "早上" and
     * "下午" give "早上,下午"), and strClassIds joins class ids (ids 2 and 5 give "2,5").
     */
    private String strTime;
    private String strClassIds;

    /**
     * Last wheel index chosen in each single-column picker, so reopening a picker starts at the
     * previous choice; each starts at 0, the first item, and is not derived from the server
     * values.
     */
    private int ageSelectOptions;
    private int shenGaoSelectOptions;
    private int tiZhongSelectOptions;
    private int xZSelectOptions;
    /**
     * Shared by the age, height, weight and xz pickers. Their finish and cancel buttons act
     * through this field, so they always reach the picker built most recently.
     */
    private OptionsPickerView pvCustomOptions;

    @BindView(R.id.rel_header)
    RelativeLayout relHeader;
    @BindView(R.id.rel_name)
    RelativeLayout relName;
    @BindView(R.id.rel_qq)
    RelativeLayout relQq;
    @BindView(R.id.rel_sex)
    RelativeLayout relSex;
    @BindView(R.id.rel_age)
    RelativeLayout relAge;
    @BindView(R.id.rel_shen_gao)
    RelativeLayout relShenGao;
    @BindView(R.id.rel_ti_zhong)
    RelativeLayout relTiZhong;
    @BindView(R.id.rel_xz)
    RelativeLayout relXz;
    @BindView(R.id.rel_city)
    RelativeLayout relCity;
    @BindView(R.id.rel_jie_shao)
    RelativeLayout relJieShao;
    @BindView(R.id.rel_ji_neng)
    RelativeLayout relJiNeng;
    @BindView(R.id.rel_model_type)
    RelativeLayout relModelType;
    @BindView(R.id.rel_time)
    RelativeLayout relTime;
    @BindView(R.id.rel_we_chat)
    RelativeLayout relWeChat;
    @BindView(R.id.rel_more_imgs)
    RelativeLayout relMoreImgs;
    /**
     * Section shown only when the activity was opened with isModel true.
     */
    @BindView(R.id.ll_renzhi)
    LinearLayout llRenzhi;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_shen_gao)
    TextView tvShenGao;
    @BindView(R.id.tv_ti_zhong)
    TextView tvTiZhong;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_jie_shao)
    TextView tvJieShao;
    @BindView(R.id.tv_ji_neng)
    TextView tvJiNeng;
    @BindView(R.id.tv_model_type)
    TextView tvModelType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.img_header)
    GlideImageView imgHeader;
    /**
     * The visibility of these two icons is the on-screen gender state; the rel_sex click reads
     * imgMan's visibility to decide which way to toggle.
     */
    @BindView(R.id.img_man)
    ImageView imgMan;
    @BindView(R.id.img_women)
    ImageView imgWomen;

    @BindView(R.id.rv_model_type)
    RecyclerView rvModelType;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.rv_more_imgs)
    RecyclerView rvMoreImgs;

    private PhotoSelectUtils photoSelectUtils;
    private GridImageAdapter gridImageAdapter;
    /**
     * Accumulates every value that updateInfoApi sends, all held as strings. It is filled from the
     * server first, and later edits overwrite single fields.
     */
    private ModelRZJson modelRZJson = new ModelRZJson();

    /**
     * Full class catalogue from GetModelClass, used only to turn the class names in the profile
     * into entities that carry ids.
     */
    private List<ModelClassEntity> modelClassEntityList = new ArrayList<>();
    private boolean isModel = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.setting);
        // A missing extra defaults to false, which hides llRenzhi.
        isModel = getIntent().getBooleanExtra("isModel", false);
        if (isModel) {
            //模特更新信息
            llRenzhi.setVisibility(View.VISIBLE);
        } else {
            //普通用户更新信息
            llRenzhi.setVisibility(View.GONE);
        }
        photoSelectUtils = new PhotoSelectUtils(this);

        // Column count equals maxSelectNum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, maxSelectNum, GridLayoutManager.VERTICAL, false);
        rvMoreImgs.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type) {
                // Only type 1 from the adapter opens the sheet; any other type is ignored.
                if (type == 1) {
                    // Cleared so that the CHOOSE_REQUEST result lands in selectList2 and not on
                    // the head image.
                    isSingImg = false;
                    new AlertView("上传图片", null, "取消", null,
                            new String[]{"拍照", "从相册中选择"},
                            UpdateUserInfoActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0:
                                    // Position 0 opens the camera and position 1 the album; both
                                    // receive selectList2 as the current selection and
                                    // maxSelectNum as the cap.
                                    photoSelectUtils.showCameraAction2(selectList2, maxSelectNum);
                                    break;
                                case 1:
                                    photoSelectUtils.pickImageAction2(selectList2, maxSelectNum);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).setCancelable(true).show();
                }
            }
        });
        // The adapter holds the selectList2 reference, so images that downloadImg appends show up
        // after notifyDataSetChanged. Whenever selectList2 is reassigned, setList has to be called
        // again.
        gridImageAdapter.setList(selectList2);
        rvMoreImgs.setAdapter(gridImageAdapter);
        gridImageAdapter.setSelectMax(maxSelectNum);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against taps while the list is empty.
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getPictureType();
                    // Only media code 1 opens the external preview; other media types do nothing
                    // when tapped.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(UpdateUserInfoActivity.this)
                                    .themeStyle(R.style.picture_QQ_style)
                                    .openExternalPreview(position, selectList2);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void updateViews() {
        // Each refresh of the views reloads the profile from the server.
        myInfoApi();
    }

    /**
     * 获取用户信息
     */
    private void myInfoApi() {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));
        EasyHttp.post("api/jsonapi/MyInfo")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String s) {
                        // Only code 0 is handled here, and nothing on the screen changes for any
                        // other code.
                        if (CustomCallBack.checkCodeFlag(s) == 0) {
                            GsonBuilder builder = new GsonBuilder();
                            Gson gson = builder.create();
                            UserInfoEntity2 userInfoEntity2 = gson.fromJson(s, UserInfoEntity2.class);
                            String name = userInfoEntity2.getName();
                            tvName.setText(name);
                            modelRZJson.setName(name);
                            imgHeader.loadCircle(userInfoEntity2.getImg());
                            // true shows the man icon and false shows the woman icon.
                            boolean gender = userInfoEntity2.isGender();//  是否为男
                            // Stored as "true" or "false", the same strings the rel_sex toggle
                            // writes.
                            modelRZJson.setGender(gender + "");
                            if (gender) {
                                imgMan.setVisibility(View.VISIBLE);
                                imgWomen.setVisibility(View.GONE);
                            } else {
                                imgMan.setVisibility(View.GONE);
                                imgWomen.setVisibility(View.VISIBLE);
                            }

                            int age = userInfoEntity2.getAge();
                            // The view gets units added while modelRZJson keeps the bare number; a
                            // height of 170 shows as "170cm" and is stored as "170".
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
                            // The label prefix goes only into the view; modelRZJson keeps the raw
                            // text.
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

                            // Reset so that the join below starts empty.
                            strTime = "";
                            List<String> dq = userInfoEntity2.getDq();
                            // Fixed catalogue of six time slots with ids 1 to 6. The server
                            // returns names, which are matched here by exact string equality.
                            List<ModelTimeEntity> data = new ArrayList<>();
                            data.add(new ModelTimeEntity(1, "全天"));
                            data.add(new ModelTimeEntity(2, "早上"));
                            data.add(new ModelTimeEntity(3, "上午"));
                            data.add(new ModelTimeEntity(4, "中午"));
                            data.add(new ModelTimeEntity(5, "下午"));
                            data.add(new ModelTimeEntity(6, "晚上"));

                            if (dq != null && dq.size() > 0) {
                                // The time grid is built only when the server returned at least
                                // one slot name.
                                if (dq != null && dq.size() > 0) {
                                    rvTime.setVisibility(View.VISIBLE);
                                    tvTime.setVisibility(View.GONE);

                                    // Keeps the server's order. A name that matches no catalogue
                                    // entry is dropped, a repeated name adds the entry twice, and
                                    // selectedTimeList is appended to without being cleared first.
                                    for (int i = 0; i < dq.size(); i++) {
                                        for (int j = 0; j < data.size(); j++) {
                                            if (data.get(j).getName().equals(dq.get(i))) {
                                                selectedTimeList.add(data.get(j));
                                            }
                                        }
                                    }
                                    TimeSortListAdapter timeAdapter = new TimeSortListAdapter(selectedTimeList);
                                    timeAdapter.setEnable(false);
                                    // Six columns, one for each catalogue slot.
                                    rvTime.setLayoutManager(new GridLayoutManager(UpdateUserInfoActivity.this, 6));
                                    rvTime.setAdapter(timeAdapter);

                                    for (int j = 0; j < selectedTimeList.size(); j++) {
                                        // Adds a comma only when strTime already has text, so
                                        // there is no leading separator; two matches give
                                        // "name1,name2".
                                        strTime = strTime + (TextUtils.isEmpty(strTime) ? "" : ",") + selectedTimeList.get(j).getName() + "";
                                    }
                                    modelRZJson.setDq(strTime);
                                    // Tapping any slot reopens the chooser with the current
                                    // selection, and the result comes back under MODEL_TIME.
                                    timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent2 = new Intent(UpdateUserInfoActivity.this, ModelTimeActivity.class);
                                            intent2.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                                            startActivityForResult(intent2, MODEL_TIME);
                                        }
                                    });
                                } else {
                                    rvTime.setVisibility(View.GONE);
                                    tvTime.setVisibility(View.VISIBLE);
                                }
                            }

                            // Each URL is downloaded separately, and its index goes into the local
                            // file name.
                            List<String> imgs = userInfoEntity2.getImgs();
                            if (imgs != null && imgs.size() > 0) {
                                for (int i = 0; i < imgs.size(); i++) {
                                    MyLog.d("yang", "i====" + i);
                                    // Downloads finish asynchronously, so images enter selectList2
                                    // in the order they complete, not in index order.
                                    downloadImg(i, imgs.get(i));
                                }
                            }
                            // Called only after the profile has parsed, because the class names
                            // come from userInfoEntity2. This chains the catalogue request after
                            // the profile request.
                            modelClassApi(userInfoEntity2);
                        }
                    }
                });
    }

    /**
     * 获取模特分类
     */
    private void modelClassApi(UserInfoEntity2 userInfoEntity2) {
        EasyHttp.post("api/jsonapi/GetModelClass")
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String s) {
                        if (CustomCallBack.checkCodeFlag(s) == 0) {
                            // The catalogue sits under the "list" key of the response.
                            String jsonValuesString = JsonUtil.getJsonValuesString(s, "list");
                            Gson gson = new Gson();
                            modelClassEntityList = gson.fromJson(jsonValuesString, new TypeToken<List<ModelClassEntity>>() {
                            }.getType());

                            // Class names from the profile; an empty or missing list shows
                            // tvModelType in place of the grid.
                            List<String> className = userInfoEntity2.getClassName();
                            if (className != null && className.size() > 0) {
                                tvModelType.setVisibility(View.GONE);
                                rvModelType.setVisibility(View.VISIBLE);
                                // The first display lists the name strings through
                                // TypeListAdapter. Later chooser results redraw the grid with
                                // CommonSortListAdapter over entities.
                                TypeListAdapter adapter = new TypeListAdapter(R.layout.item_model_type, className);
                                rvModelType.setLayoutManager(new GridLayoutManager(UpdateUserInfoActivity.this, 5));
                                rvModelType.setAdapter(adapter);


                                // Maps each profile name to its catalogue entity by exact name
                                // match. Names missing from the catalogue are dropped, and
                                // selectedDataList is appended to without being cleared first.
                                for (int i = 0; i < className.size(); i++) {
                                    for (int j = 0; j < modelClassEntityList.size(); j++) {
                                        if (modelClassEntityList.get(j).getName().equals(className.get(i))) {
                                            selectedDataList.add(modelClassEntityList.get(j));
                                        }
                                    }
                                }

                                // Builds the comma-joined id string, for example entities with ids
                                // 3 and 7 give "3,7".
                                strClassIds = "";
                                for (int j = 0; j < selectedDataList.size(); j++) {
                                    strClassIds = strClassIds + (TextUtils.isEmpty(strClassIds) ? "" : ",")
                                            + selectedDataList.get(j).getId() + "";
                                }
                                // If no name matched, classIds in modelRZJson keeps whatever value
                                // it already had.
                                if (!TextUtils.isEmpty(strClassIds)) {
                                    modelRZJson.setClassIds(strClassIds);
                                }
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent2 = new Intent(UpdateUserInfoActivity.this, ModelClassActivity.class);
                                        intent2.putExtra("selectedDataList", (Serializable) selectedDataList);
                                        startActivityForResult(intent2, MODEL_CLASS);
                                    }
                                });
                            } else {
                                tvModelType.setVisibility(View.VISIBLE);
                                rvModelType.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Message codes for the city-picker flow: start loading, data ready, parse failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Once the parse thread has been started this stays non-null, so later city clicks skip
     * parsing and reuse the filled option lists.
     */
    private Thread thread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The first city click parses province data off the main thread; initJsonData
                    // posts MSG_LOAD_SUCCESS when it is done.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    } else {
                        // Later clicks find the data already in memory and show the picker at
                        // once.
                        mLoadView.CancelLoadView();
                        showPickerView();
                    }
                    break;

                // Posted by the worker thread; the picker is built here on the main thread.
                case MSG_LOAD_SUCCESS:
                    mLoadView.CancelLoadView();
                    showPickerView();
                    break;

                // Posted by parseData when the JSON cannot be parsed; it only hides the loading
                // view.
                case MSG_LOAD_FAILED:
                    mLoadView.CancelLoadView();
                    break;
            }
        }
    };

    @OnClick({R.id.rel_header, R.id.rel_name, R.id.rel_qq, R.id.rel_sex, R.id.rel_age,
            R.id.rel_shen_gao, R.id.rel_ti_zhong, R.id.rel_xz, R.id.rel_city, R.id.rel_jie_shao,
            R.id.rel_ji_neng, R.id.rel_model_type, R.id.rel_time, R.id.rel_update_phone,
            R.id.rel_we_chat, R.id.tv_commit,R.id.rel_setting_password})
    public void onViewClicked(View view) {
        // Dispatches every bound row click; rows whose ids are not listed in the annotation never
        // reach this method.
        switch (view.getId()) {
            case R.id.rel_header:
                //头像
                isSingImg = true;
                AlertView alertView = new AlertView("上传头像", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"},
                        UpdateUserInfoActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                // The camera path takes no list; the album path passes selectList
                                // as the current selection.
                                photoSelectUtils.showCameraAction();
                                break;
                            case 1:
                                photoSelectUtils.pickImageAction(selectList);
                                break;
                            default:
                                break;
                        }
                    }
                });
                alertView.setCancelable(true);
                alertView.show();
                break;
            case R.id.rel_name:
                //昵称
                Intent intent = new Intent(UpdateUserInfoActivity.this, EditNickNameActivity.class);
                // EditNickNameActivity is reused for the name, QQ and WeChat with types 1, 2 and
                // 3, and each returns its text in the "nickName" extra.
                intent.putExtra("type", 1);
                startActivityForResult(intent, NICK_NAME);
                break;
            case R.id.rel_qq:
                //qq
                Intent intent2 = new Intent(UpdateUserInfoActivity.this, EditNickNameActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, QQ);
                break;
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
                //年龄
                selectAge();
                break;
            case R.id.rel_shen_gao:
                //身高
                selectShenGao();
                break;
            case R.id.rel_ti_zhong:
                //体重
                selectTiZhong();
                break;
            case R.id.rel_xz:
                //星座
                selectXZ();
                break;
            case R.id.rel_city:
                //城市
                mLoadView.ShowLoadView();
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                break;
            case R.id.rel_jie_shao:
                //自我介绍
                Intent intent3 = new Intent(UpdateUserInfoActivity.this, EditContentActivity.class);
                // EditContentActivity is reused with type 2 for JIE_SHAO and type 3 for JI_NENG;
                // both return their text in the "content" extra.
                intent3.putExtra("type", 2);
                startActivityForResult(intent3, JIE_SHAO);
                break;
            case R.id.rel_ji_neng:
                //技能
                Intent intent6 = new Intent(UpdateUserInfoActivity.this, EditContentActivity.class);
                intent6.putExtra("type", 3);
                startActivityForResult(intent6, JI_NENG);
                break;
            case R.id.rel_model_type:
                //模特类型
                Intent intent4 = new Intent(UpdateUserInfoActivity.this, ModelClassActivity.class);
                // The current selection is passed so the chooser opens with it preselected.
                intent4.putExtra("selectedDataList", (Serializable) selectedDataList);
                startActivityForResult(intent4, MODEL_CLASS);
                break;
            case R.id.rel_time:
                //可服务日期
                Intent intent5 = new Intent(UpdateUserInfoActivity.this, ModelTimeActivity.class);
                intent5.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                startActivityForResult(intent5, MODEL_TIME);
                break;
            case R.id.rel_we_chat:
                //微信
                Intent intent7 = new Intent(UpdateUserInfoActivity.this, EditNickNameActivity.class);
                intent7.putExtra("type", 3);
                startActivityForResult(intent7, WECHAT);
                break;
            case R.id.rel_update_phone:
                //修改手机号
                startActivity(new Intent(UpdateUserInfoActivity.this, UpdatePhoneActivity.class));
                break;
            case R.id.rel_setting_password:
                //修改密码
                startActivity(new Intent(UpdateUserInfoActivity.this, PassWordPhoneActivity.class));
                break;
            case R.id.tv_commit:
                //提交
                if (selectList2 != null && selectList2.size() > 0) {
                    uploadMoreImg(selectList2);
                } else {
                    updateInfoApi();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves all fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // The value set by the last picker entry point decides whether this result is
                    // the head image or the gallery.
                    if (isSingImg) {
                        // LocalMedia 里面返回的path:
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 注意：音频或视频不会进行压缩或裁剪
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // Uses the compressed path of the first result, so it relies on the picker
                        // having produced a compressed file.
                        String compressImg = selectList.get(0).getCompressPath();
                        imgHeader.loadCircle(compressImg);
                        // Uploaded straight away; the returned URL is stored in modelRZJson as img
                        // and sent only when the user commits.
                        uploadHeaderImg(compressImg);
                    } else {
                        // Replaces the gallery list with the picker's full result, and the adapter
                        // is given the new reference.
                        selectList2 = PictureSelector.obtainMultipleResult(data);
                        gridImageAdapter.setList(selectList2);
                        gridImageAdapter.notifyDataSetChanged();
                    }
                    break;
                case NICK_NAME:
                    // Each text result is applied only when result data is present.
                    if (data != null) {
                        String nickName = data.getStringExtra("nickName");
                        tvName.setText(nickName);
                        modelRZJson.setName(nickName);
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
                case MODEL_CLASS:
                    //模特分类
                    selectedDataList = (List<ModelClassEntity>) data.getSerializableExtra("selectedDataList");
                    strClassIds = "";
                    for (int j = 0; j < selectedDataList.size(); j++) {
                        strClassIds = strClassIds + (TextUtils.isEmpty(strClassIds) ? "" : ",")
                                + selectedDataList.get(j).getId() + "";
                    }
                    // An empty selection hides the grid, but modelRZJson keeps its previous
                    // classIds because the setter is skipped.
                    if (!TextUtils.isEmpty(strClassIds)) {
                        modelRZJson.setClassIds(strClassIds);
                        rvModelType.setVisibility(View.VISIBLE);
                        tvModelType.setVisibility(View.GONE);
                        // The grid is redrawn from entities with CommonSortListAdapter, and a tap
                        // reopens the chooser with the new selection.
                        CommonSortListAdapter adapter = new CommonSortListAdapter(selectedDataList);
                        adapter.setEnable(false);
                        rvModelType.setLayoutManager(new GridLayoutManager(this, 5));
                        rvModelType.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent2 = new Intent(UpdateUserInfoActivity.this, ModelClassActivity.class);
                                intent2.putExtra("selectedDataList", (Serializable) selectedDataList);
                                startActivityForResult(intent2, MODEL_CLASS);
                            }
                        });
                    } else {
                        rvModelType.setVisibility(View.GONE);
                        tvModelType.setVisibility(View.VISIBLE);
                    }
                    break;
                case MODEL_TIME:
                    //可服务时间
                    selectedTimeList = (List<ModelTimeEntity>) data.getSerializableExtra("selectedTimeList");
                    // Rebuilt from the returned slots in the same comma-joined form that myInfoApi
                    // produces.
                    strTime = "";
                    for (int j = 0; j < selectedTimeList.size(); j++) {
                        strTime = strTime + (TextUtils.isEmpty(strTime) ? "" : ",") + selectedTimeList.get(j).getName() + "";
                    }
                    // An empty selection hides the grid and leaves dq in modelRZJson unchanged.
                    if (!TextUtils.isEmpty(strTime)) {
                        modelRZJson.setDq(strTime);
                        rvTime.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        TimeSortListAdapter timeAdapter = new TimeSortListAdapter(selectedTimeList);
                        timeAdapter.setEnable(false);
                        rvTime.setLayoutManager(new GridLayoutManager(this, 6));
                        rvTime.setAdapter(timeAdapter);
                        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent2 = new Intent(UpdateUserInfoActivity.this, ModelTimeActivity.class);
                                intent2.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                                startActivityForResult(intent2, MODEL_TIME);
                            }
                        });
                    } else {
                        rvTime.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
    }

    /**
     * 单张图片
     */
    private void uploadHeaderImg(String localPath) {
        // The loading view stays up until onFinished.
        mLoadView.ShowLoadView();
        // Posted through xUtils with an absolute URL built from the application's base URL, not
        // through EasyHttp, so the body can be multipart.
        RequestParams params = new RequestParams(ZmApplication.getBaseUrl() + "api/jsonapi/UploadImg");
        params.setMultipart(true);
        try {
            // If the file cannot be opened, the exception is only printed and the request is still
            // posted without a file part.
            params.addBodyParameter("file", new FileInputStream(new File(localPath)), "img/jpg", getPhotoFileName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Code 0 means success, and "urls" then holds the stored image address; any other
                // code shows the server's msg as a toast.
                int code = JsonUtil.getJsonValuesInt(s, "code");
                String msg = JsonUtil.getJsonValuesString(s, "msg");
                if (code == 0) {
                    String urls = JsonUtil.getJsonValuesString(s, "urls");
                    modelRZJson.setImg(urls);
                } else {
                    PhoneUtils.showCustomToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network or parse errors are shown to the user as the throwable's text.
                PhoneUtils.showCustomToast(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the loading view is always hidden.
                mLoadView.CancelLoadView();
            }
        });

    }

    /**
     * 上传多张图片
     */
    private void uploadMoreImg(List<LocalMedia> list) {
        mLoadView.ShowLoadView();
        RequestParams params = new RequestParams(ZmApplication.getBaseUrl() + "api/jsonapi/UploadImg");
        params.setMultipart(true);
        try {
            for (int i = 0; i < list.size(); i++) {
                // Entries whose picture type is "1" are left out. Items added by downloadImg carry
                // only a path, so they upload from getPath.
                if (!"1".equals(list.get(i).getPictureType())) {
                    // Every image goes under the same "file" field name, and all of them get names
                    // from getPhotoFileName.
                    params.addBodyParameter("file", new FileInputStream(new File(list.get(i).isCompressed() ? list.get(i).getCompressPath() : list.get(i).getPath())), "img/jpg", getPhotoFileName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                int code = JsonUtil.getJsonValuesInt(response, "code");
                String message = JsonUtil.getJsonValuesString(response, "msg");
                if (code == 0) {
                    // The server's URL string is stored as imgs; only on success does the profile
                    // update follow.
                    String urls = JsonUtil.getJsonValuesString(response, "urls");
                    MyLog.d("yang", "urls==" + urls);
                    modelRZJson.setImgs(urls);
                    //图片上传成功后提交个人信息
                    updateInfoApi();
                } else {
                    // On failure updateInfoApi is not called and the screen stays open.
                    PhoneUtils.showCustomToast(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                PhoneUtils.showCustomToast(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mLoadView.CancelLoadView();
            }
        });
    }

    /**
     * 用时间当做文件名
     *
     * @return
     */
    private String getPhotoFileName() {
        // Builds a name from the literal IMG, the date digits, an underscore, the time digits to
        // the second and ".jpg". Two calls in the same second return the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Builds a one-column age picker. The finish button calls returnData, which reports the wheel
     * position to the select listener, and then dismisses; cancel only dismisses.
     */
    private void selectAge() {
        pvCustomOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                ageSelectOptions = options1;
                // The list item is turned into text with toString and stored unchanged as the age.
                String age = DataUtils.ageList().get(options1).toString();
                tvAge.setText(age);
                modelRZJson.setAge(age);
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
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
        }).build();
        // The data has to be set before the selected index, so the wheel can land on the
        // remembered position.
        pvCustomOptions.setPicker(DataUtils.ageList());
        pvCustomOptions.setSelectOptions(ageSelectOptions);
        pvCustomOptions.show();
    }

    private void selectShenGao() {
        pvCustomOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The index is remembered here, so a cancelled picker keeps the previous choice.
                shenGaoSelectOptions = options1;
                String shenGao = DataUtils.shenGaoList().get(options1);
                tvShenGao.setText(shenGao);
                // Keeps only the first three characters, so every height entry must start with a
                // three-digit number; an entry "170cm" stores "170".
                modelRZJson.setHeight(shenGao.substring(0, 3));
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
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
        }).build();
        pvCustomOptions.setPicker(DataUtils.shenGaoList());
        pvCustomOptions.setSelectOptions(shenGaoSelectOptions);
        pvCustomOptions.show();
    }

    private void selectTiZhong() {
        pvCustomOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tiZhongSelectOptions = options1;
                String tiZhong = DataUtils.tiZhongList().get(options1);
                tvTiZhong.setText(tiZhong);
                // Keeps only the first two characters, so every weight entry must start with a
                // two-digit number; an entry "55Kg" stores "55".
                modelRZJson.setWeight(tiZhong.substring(0, 2));
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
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
        }).build();
        pvCustomOptions.setPicker(DataUtils.tiZhongList());
        pvCustomOptions.setSelectOptions(tiZhongSelectOptions);
        pvCustomOptions.show();
    }

    private void selectXZ() {
        pvCustomOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                xZSelectOptions = options1;
                // The text is stored exactly as it appears in the list, with no trimming.
                String xz = DataUtils.xZList().get(options1);
                tvXz.setText(xz);
                modelRZJson.setXz(xz);
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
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
        }).build();
        pvCustomOptions.setPicker(DataUtils.xZList());
        pvCustomOptions.setSelectOptions(xZSelectOptions);
        pvCustomOptions.show();
    }


    /**
     * Three-level province, city and area picker over the lists that initJsonData built. Only the
     * city name at the second level is kept as the address, and the area level is ignored.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = options2Items.get(options1).get(option2);
                // The same city text goes to the view and to modelRZJson's address.
                tvCity.setText(tx);
                modelRZJson.setAddress(tx);
            }
        }).setTitleText("城市选择").setDividerColor(getResources().getColor(R.color.appThemeColor))
                .setTextColorCenter(getResources().getColor(R.color.appThemeColor))
                .setContentTextSize(16)
                .setCancelColor(getResources().getColor(R.color.appTextViewColor))
                .setSubmitColor(getResources().getColor(R.color.appThemeColor))
                .build();
        // The three lists must line up index by index, province i with city list i and area list
        // i.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Filled on the worker thread by initJsonData and read on the main thread by showPickerView
     * after MSG_LOAD_SUCCESS arrives.
     */
    private ArrayList<CityEntity> options1Items = new ArrayList<CityEntity>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Runs on the worker thread started from mHandler, reads province.json from assets and
     * flattens it into the picker's parallel lists.
     */
    private void initJsonData() {//解析数据

        AssetsFileUtils assetsFileUtils = new AssetsFileUtils();
        String JsonData = assetsFileUtils.getJson(UpdateUserInfoActivity.this, "province.json");//获取assets目录下的json文件数据

        ArrayList<CityEntity> jsonBean = parseData(JsonData);

        // Province entities become the first picker level as they are.
        options1Items = jsonBean;//赋值

        // For each province, builds its list of city names and, for each of those cities, its list
        // of areas, so all three levels keep the same indexes.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据错位
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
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
        // Hands control back to the main thread so the picker can be shown there.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Parses each element of the JSON array into a CityEntity one at a time. On any error it posts
     * MSG_LOAD_FAILED and returns the entries parsed so far, and the caller still continues with
     * them.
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
     * 修改个人信息
     */
    private void updateInfoApi() {
        // Builds the request from modelRZJson. A name is required, gender is always sent, and
        // every other field is added only when it is not empty, so blank fields never appear in
        // the request.
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.getInstance().getToken(this));
        if (modelRZJson != null) {
            // A blank name stops the submit with a toast, and no request is made.
            if (TextUtils.isEmpty(modelRZJson.getName())) {
                PhoneUtils.showCustomToast("请输入昵称");
                return;
            }
            params.put("name", modelRZJson.getName());
            if (!TextUtils.isEmpty(modelRZJson.getImg())) {
                params.put("img", modelRZJson.getImg());
            }

            params.put("gender", modelRZJson.getGender());

            if (!TextUtils.isEmpty(modelRZJson.getAge())) {
                params.put("age", modelRZJson.getAge());
            }

            if (!TextUtils.isEmpty(modelRZJson.getHeight())) {
                params.put("height", modelRZJson.getHeight());
            }

            if (!TextUtils.isEmpty(modelRZJson.getWeight())) {
                params.put("weight", modelRZJson.getWeight());
            }

            if (!TextUtils.isEmpty(modelRZJson.getAddress())) {
                params.put("address", modelRZJson.getAddress());
            }

            if (!TextUtils.isEmpty(modelRZJson.getInfo())) {
                params.put("info", modelRZJson.getInfo());
            }

            if (!TextUtils.isEmpty(modelRZJson.getSkill())) {
                params.put("skill", modelRZJson.getSkill());
            }

            if (!TextUtils.isEmpty(modelRZJson.getXz())) {
                params.put("xz", modelRZJson.getXz());
            }

            if (!TextUtils.isEmpty(modelRZJson.getDq())) {
                params.put("dq", modelRZJson.getDq());
            }

            if (!TextUtils.isEmpty(modelRZJson.getClassIds())) {
                params.put("classIds", modelRZJson.getClassIds());
            }

            if (!TextUtils.isEmpty(modelRZJson.getQQ())) {
                params.put("QQ", modelRZJson.getQQ());
            }

            if (!TextUtils.isEmpty(modelRZJson.getWX())) {
                params.put("WX", modelRZJson.getWX());
            }

            if (!TextUtils.isEmpty(modelRZJson.getImgs())) {
                params.put("imgs", modelRZJson.getImgs());
            }
        } else {
            PhoneUtils.showCustomToast("modelRZJson == null");
        }

        // On code 0 the screen returns RESULT_OK to its caller and closes.
        EasyHttp.post("api/jsonapi/UpdateInfo")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String s) {
                        if (CustomCallBack.checkCodeFlag(s) == 0) {

                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued handler messages so that a late MSG_LOAD_SUCCESS cannot try to show the
            // picker after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        // appDir is set only once a download has started, so nothing is deleted when the profile
        // had no images.
        if (appDir != null) {
            if (appDir.exists()) {
                //先删除文件夹中的文件
                deleteFile(appDir);
            }
        }
    }

    /**
     * Directory holding downloaded profile images; its files are deleted in onDestroy.
     */
    private File appDir;

    /**
     * 下载网络图片到本地并加入图片列表
     *
     * @param url 图片地址
     */
    private void downloadImg(int i, String url) {
        // Downloads only when external storage is mounted; otherwise the image is skipped silently
        // and never reaches the gallery.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            // Images go into a folder named "yang" under the external storage root, which is
            // created if it is missing.
            appDir = new File(file, "yang");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The name is the index followed by a timestamp to the second, so downloads started in
            // the same second still get distinct files; index 2 gives "2" plus the timestamp plus
            // ".jpg".
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
            String path = appDir + "/" + i + fileName + ".jpg";


            //下载的网络图片路径
            RequestParams params = new RequestParams(url);
            //设置文件保存路径（自定义保存的文件名和路径）
            params.setSaveFilePath(path);
            //设置取消时不立即中断请求
            params.setCancelFast(false);
            //下载的方法
            x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    // The downloaded file becomes a LocalMedia with only its path set and is
                    // appended to the gallery list the adapter already shows.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(result.toString());
                    selectList2.add(localMedia);
                    gridImageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failed download is only logged, and the gallery simply lacks that image.
                    MyLog.d("yang", "下载失败" + throwable.toString());
                }

                @Override
                public void onCancelled(CancelledException e) {
                    MyLog.d("yang", "取消下载");
                }

                @Override
                public void onFinished() {
                    MyLog.d("yang", "结束下载");
                }

                @Override
                public void onWaiting() {
                    MyLog.d("yang", "等待下载");
                }

                @Override
                public void onStarted() {
                    MyLog.d("yang", "开始下载");
                }

                @Override
                public void onLoading(long l, long l1, boolean b) {

                }
            });
        }
    }

    /**
     * 递归删除文件夹中的文件
     *
     * @param file 要删除的根目录
     */
    private void deleteFile(File file) {
        // Recurses into subdirectories and deletes only plain files, so the directories
        // themselves, appDir included, remain.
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
