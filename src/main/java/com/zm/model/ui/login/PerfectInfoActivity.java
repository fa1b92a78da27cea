/*
 * Drives the profile-completion step of sign-up. Most values the user sets go both into a view and
 * into the shared static AccountSelectActivity.registerJson, and registerApi finally posts that
 * object to api/jsonapi/Register. Text fields and the class and time lists come back from child
 * activities through onActivityResult, keyed by the request-code constants. Age, height, weight,
 * xZ and city come from bottom pickers built on each tap. The avatar is uploaded as soon as it is
 * chosen, while extra gallery images wait for the commit tap, go up in one multipart request, and
 * start registration only when that upload succeeds.
 */
package com.zm.model.ui.login;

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
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.CityEntity;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.entity.ModelTimeEntity;
import com.zm.model.entity.RegisterJson;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.MainActivity;
import com.zm.model.utils.ActivityHelper;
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
 * 完善信息
 */

public class PerfectInfoActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from activity_perfect_info. Most rel_ rows are tap targets routed
     * through onViewClicked, and the matching tv_ view shows the value the user picked.
     */
    @BindView(R.id.img_header)
    GlideImageView imgHeader;
    @BindView(R.id.rel_header)
    RelativeLayout relHeader;
    @BindView(R.id.rv_more_imgs)
    RecyclerView rvMoreImgs;
    @BindView(R.id.rel_more_imgs)
    RelativeLayout relMoreImgs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rel_name)
    RelativeLayout relName;

    @BindView(R.id.tv_jie_shao)
    TextView tvJieShao;
    @BindView(R.id.rel_jie_shao)
    RelativeLayout relJieShao;

    @BindView(R.id.tv_ji_neng)
    TextView tvJiNeng;
    @BindView(R.id.rel_ji_neng)
    RelativeLayout relJiNeng;

    @BindView(R.id.ll_renzhi)
    LinearLayout llRenzhi;
    @BindView(R.id.rv_model_type)
    RecyclerView rvModelType;
    @BindView(R.id.tv_model_type)
    TextView tvModelType;
    @BindView(R.id.rel_model_type)
    RelativeLayout relModelType;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rel_time)
    RelativeLayout relTime;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.img_man)
    ImageView imgMan;
    @BindView(R.id.img_women)
    ImageView imgWomen;
    @BindView(R.id.rel_sex)
    RelativeLayout relSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rel_age)
    RelativeLayout relAge;
    @BindView(R.id.tv_shen_gao)
    TextView tvShenGao;
    @BindView(R.id.rel_shen_gao)
    RelativeLayout relShenGao;
    @BindView(R.id.tv_ti_zhong)
    TextView tvTiZhong;
    @BindView(R.id.rel_ti_zhong)
    RelativeLayout relTiZhong;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rel_city)
    RelativeLayout relCity;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.rel_xz)
    RelativeLayout relXz;

    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.rel_qq)
    RelativeLayout relQq;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.rel_we_chat)
    RelativeLayout relWeChat;

    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to decide which
     * view and which registerJson field the returned extra fills. They sit in the same switch as
     * PictureConfig.CHOOSE_REQUEST, so all of these values must stay distinct.
     */
    public static final int NICK_NAME = 0X100; //昵称
    public static final int JIE_SHAO = 0X101; //介绍
    public static final int JI_NENG = 0X102; //技能
    public static final int MODEL_CLASS = 0X103; //模特分类
    public static final int MODEL_TIME = 0X104; //可接时间
    public static final int QQ = 0X105; //QQ
    public static final int WECHAT = 0X106; //微信


    /**
     * Created in initViews. Every camera and album action in this screen goes through it, so it
     * must exist before any click is handled.
     */
    private PhotoSelectUtils photoSelectUtils;
    /**
     * Holds the avatar pick. It is handed to pickImageAction when the album opens, and it is
     * replaced by the picker result in onActivityResult, where only its first item is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Gallery images shown by gridImageAdapter. onActivityResult reassigns it and passes the new
     * list back to the adapter. The commit button uploads it when it is non-empty.
     */
    private List<LocalMedia> selectList2 = new ArrayList<>();
    /**
     * Both image flows return under the same CHOOSE_REQUEST code. This flag, set just before each
     * action sheet opens, is the only thing that tells onActivityResult whether the result is the
     * avatar (true) or gallery images (false).
     */
    private boolean isSingImg = true;
    private GridImageAdapter gridImageAdapter;
    /**
     * Caps how many gallery images can be picked. It is also the column count of the image grid,
     * so all picked images fit on one row.
     */
    private int maxSelectNum = 3;
    /**
     * Current class and time selections. Each is sent as a Serializable extra to its chooser
     * activity and replaced wholesale by the list that activity returns.
     */
    private List<ModelClassEntity> selectedDataList = new ArrayList<>();
    private List<ModelTimeEntity> selectedTimeList = new ArrayList<>();
    /**
     * Comma-joined forms of the two selections. They are rebuilt from scratch on every MODEL_CLASS
     * or MODEL_TIME result.
     */
    private String strClassIds;
    private String strTime;

    /**
     * Nothing is refreshed here. View updates happen in onActivityResult and in the picker
     * callbacks.
     */
    @Override
    protected void updateViews() {

    }

    @Override
    protected void initViews() {
        // Sets the title, then prepares the account-type section and the gallery grid. This relies
        // on AccountSelectActivity.registerJson already being filled with a non-null type.
        getToolbarTitle().setText(R.string.perfection_info);
        photoSelectUtils = new PhotoSelectUtils(this);

        // Type "1" hides the llRenzhi section. Any other type shows it and gives gender a starting
        // value of "false", which matches the imgWomen state of the sex toggle in onViewClicked.
        if (AccountSelectActivity.registerJson.getType().equals("1")) { //普通用户
            llRenzhi.setVisibility(View.GONE);
        } else { //认证用户
            llRenzhi.setVisibility(View.VISIBLE);
            AccountSelectActivity.registerJson.setGender("false");
        }

        // A FullyGridLayoutManager with maxSelectNum columns, so with 3 the images lay out three
        // per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PerfectInfoActivity.this, maxSelectNum, GridLayoutManager.VERTICAL, false);
        rvMoreImgs.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type) {
                // Only a callback type of 1 opens the sheet. Clearing isSingImg first makes the
                // later CHOOSE_REQUEST result land in selectList2 rather than in the avatar.
                if (type == 1) {
                    isSingImg = false;  //多张图片
                    new AlertView("上传图片", null, "取消", null,
                            new String[]{"拍照", "从相册中选择"},
                            PerfectInfoActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0:
                                    // Position 0 is the camera and 1 is the album. Both get the
                                    // current gallery list and the cap, so earlier picks count
                                    // toward the limit of 3.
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
        // The adapter gets the same list object that onItemClick reads. After a new pick,
        // onActivityResult calls setList again so the two stay in step.
        gridImageAdapter.setList(selectList2);
        rvMoreImgs.setAdapter(gridImageAdapter);
        gridImageAdapter.setSelectMax(maxSelectNum);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check stops get() from running on an empty list. The position indexes
                // straight into selectList2.
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Only a media type of 1 opens the full-screen preview. Any other value falls
                    // through the switch with no action.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PerfectInfoActivity.this).themeStyle(R.style.picture_QQ_style).openExternalPreview(position, selectList2);

                            break;
                    }
                }
            }
        });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_perfect_info;
    }


    @OnClick({R.id.rel_header, R.id.rel_name, R.id.rel_jie_shao, R.id.rel_ji_neng,
            R.id.rel_model_type, R.id.rel_time, R.id.rel_sex, R.id.rel_age, R.id.rel_city,
            R.id.rel_shen_gao, R.id.rel_ti_zhong, R.id.rel_xz, R.id.rel_qq,
            R.id.rel_we_chat, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Dispatches every bound row tap. Child-screen rows launch an activity and wait for
        // onActivityResult, picker rows open a bottom sheet, and the commit row starts upload and
        // registration.
        switch (view.getId()) {
            case R.id.rel_header:
                // Set before the sheet so the avatar result is routed to imgHeader and
                // uploadHeaderImg.
                isSingImg = true; //单张图片
                new AlertView("上传头像", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"},
                        this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                // The camera path takes no list. The album path gets selectList so
                                // the previous avatar pick is passed along.
                                photoSelectUtils.showCameraAction();
                                break;
                            case 1:
                                photoSelectUtils.pickImageAction(selectList);
                                break;
                        }
                    }
                }).setCancelable(true).show();
                break;
            case R.id.rel_name:
                // EditNickNameActivity serves three rows. Type 1 is used here for the name, type 2
                // for QQ and type 3 for WeChat, and every result comes back under the "nickName"
                // extra.
                Intent intent1 = new Intent(PerfectInfoActivity.this, EditNickNameActivity.class);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, NICK_NAME);
                break;
            case R.id.rel_jie_shao:
                // EditContentActivity with type 2 edits the introduction and with type 3 the
                // skills. Both return their text under the "content" extra.
                Intent intent2 = new Intent(this, EditContentActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, JIE_SHAO);
                break;
            case R.id.rel_ji_neng:
                Intent intent3 = new Intent(this, EditContentActivity.class);
                intent3.putExtra("type", 3);
                startActivityForResult(intent3, JI_NENG);
                break;
            case R.id.rel_model_type:
                Intent intent4 = new Intent(this, ModelClassActivity.class);
                // The list is cast to Serializable to fit putExtra. The initial ArrayList
                // satisfies this, and later the list is whatever ModelClassActivity returned.
                intent4.putExtra("selectedDataList", (Serializable) selectedDataList);
                startActivityForResult(intent4, MODEL_CLASS);
                break;
            case R.id.rel_time:
                Intent intent5 = new Intent(this, ModelTimeActivity.class);
                intent5.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                startActivityForResult(intent5, MODEL_TIME);
                break;
            case R.id.rel_sex:
                // Flips between the two icons. For example, when imgMan is showing, a tap hides
                // it, shows imgWomen and stores "false"; the next tap reverses this and stores
                // "true".
                if (imgMan.getVisibility() == View.VISIBLE) {
                    imgMan.setVisibility(View.GONE);
                    imgWomen.setVisibility(View.VISIBLE);
                    AccountSelectActivity.registerJson.setGender("false");
                } else {
                    imgMan.setVisibility(View.VISIBLE);
                    imgWomen.setVisibility(View.GONE);
                    AccountSelectActivity.registerJson.setGender("true");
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
            case R.id.rel_xz:
                selectXZ();
                break;
            case R.id.rel_city:
                // The loading view is shown before the message is sent. mHandler hides it after
                // the background parse finishes, or right away when the data was already built on
                // an earlier tap.
                mLoadView.ShowLoadView();
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                break;
            case R.id.rel_qq:
                Intent intentQQ = new Intent(PerfectInfoActivity.this, EditNickNameActivity.class);
                intentQQ.putExtra("type", 2);
                startActivityForResult(intentQQ, QQ);
                break;
            case R.id.rel_we_chat:
                Intent intentWeChat = new Intent(PerfectInfoActivity.this, EditNickNameActivity.class);
                intentWeChat.putExtra("type", 3);
                startActivityForResult(intentWeChat, WECHAT);
                break;
            case R.id.tv_commit:
                // With gallery images, registration waits for uploadMoreImg to succeed. Without
                // them, registration is attempted directly.
                if (selectList2 != null && selectList2.size() > 0) {
                    uploadMoreImg(selectList2);
                } else {
                    registerApi();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any code other than RESULT_OK are ignored, so cancelling a child screen
        // leaves both the views and registerJson unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //相册或拍照选择图片
                    if (isSingImg) {
                        // The first picked item's compressed path is shown as a circle and
                        // uploaded at once. registerJson.img is only set when that upload
                        // succeeds, and registerApi refuses to continue without it.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        String compressPath = selectList.get(0).getCompressPath();
                        imgHeader.loadCircle(compressPath);
                        uploadHeaderImg(compressPath);
                    } else {
                        // Replaces the gallery selection rather than appending to it. The picker
                        // was given selectList2, so earlier picks come back inside its result.
                        selectList2 = PictureSelector.obtainMultipleResult(data);
                        gridImageAdapter.setList(selectList2);
                        gridImageAdapter.notifyDataSetChanged();
                    }

                    break;
                case NICK_NAME: //修改昵称
                    if (data != null) {
                        String nickName = data.getStringExtra("nickName");
                        tvName.setText(nickName);
                        AccountSelectActivity.registerJson.setName(nickName);
                    }
                    break;
                case JIE_SHAO: //修改自我介绍
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        // The label prefix is for display only. registerJson stores the raw
                        // returned content.
                        tvJieShao.setText("自我介绍:" + content);
                        AccountSelectActivity.registerJson.setInfo(content);
                    }
                    break;
                case JI_NENG: //修改技能，爱好
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        tvJiNeng.setText("兴趣爱好:" + content);
                        AccountSelectActivity.registerJson.setSkill(content);
                    }
                    break;
                case MODEL_CLASS: //模特分类
                    selectedDataList = (List<ModelClassEntity>) data.getSerializableExtra("selectedDataList");

                    // Builds a comma list of ids. For ids 3 and 7: the first pass sees an empty
                    // string and adds "3", the second adds "," plus "7", giving "3,7".
                    strClassIds = "";
                    for (int i = 0; i < selectedDataList.size(); i++) {
                        strClassIds += (TextUtils.isEmpty(strClassIds) ? "" : ",") + selectedDataList.get(i).getId() + "";
                    }
                    // A non-empty list is stored as classIds and replaces the placeholder text
                    // with a five-column chip grid. Tapping any chip reopens the chooser with the
                    // current selection. An empty result brings the placeholder back.
                    if (!TextUtils.isEmpty(strClassIds)) {
                        AccountSelectActivity.registerJson.setClassIds(strClassIds);

                        rvModelType.setVisibility(View.VISIBLE);
                        tvModelType.setVisibility(View.GONE);
                        // A new adapter is built on every result. setEnable(false) is applied to
                        // it, so its chips act only as a shortcut back to ModelClassActivity.
                        CommonSortListAdapter commonSortListAdapter = new CommonSortListAdapter(selectedDataList);
                        commonSortListAdapter.setEnable(false);
                        rvModelType.setLayoutManager(new GridLayoutManager(this, 5));
                        rvModelType.setAdapter(commonSortListAdapter);
                        commonSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(PerfectInfoActivity.this, ModelClassActivity.class);
                                intent.putExtra("selectedDataList", (Serializable) selectedDataList);
                                startActivityForResult(intent, MODEL_CLASS);
                            }
                        });
                    } else {
                        rvModelType.setVisibility(View.GONE);
                        tvModelType.setVisibility(View.VISIBLE);
                    }
                    break;
                case MODEL_TIME: //可接时间
                    selectedTimeList = (List<ModelTimeEntity>) data.getSerializableExtra("selectedTimeList");
                    // Joined the same way as the class ids, but from each entry's name, and stored
                    // as dq. The grid here has four columns.
                    strTime = "";
                    for (int i = 0; i < selectedTimeList.size(); i++) {
                        strTime += (TextUtils.isEmpty(strTime) ? "" : ",") + selectedTimeList.get(i).getName() + "";
                    }
                    if (!TextUtils.isEmpty(strTime)) {
                        AccountSelectActivity.registerJson.setDq(strTime);

                        rvTime.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        TimeSortListAdapter timeSortListAdapter = new TimeSortListAdapter(selectedTimeList);
                        timeSortListAdapter.setEnable(false);
                        rvTime.setLayoutManager(new GridLayoutManager(this, 4));
                        rvTime.setAdapter(timeSortListAdapter);
                        timeSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(PerfectInfoActivity.this, ModelTimeActivity.class);
                                intent.putExtra("selectedTimeList", (Serializable) selectedTimeList);
                                startActivityForResult(intent, MODEL_TIME);
                            }
                        });
                    } else {
                        rvTime.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                    }
                    break;
                case QQ: //QQ
                    if (data != null) {
                        // The QQ row reuses the nickname editor, so its text arrives under the
                        // "nickName" key.
                        String nickName = data.getStringExtra("nickName");
                        tvQq.setText(nickName);
                        AccountSelectActivity.registerJson.setQQ(nickName);
                    }
                    break;
                case WECHAT: //微信
                    if (data != null) {
                        String nickName = data.getStringExtra("nickName");
                        tvWeChat.setText(nickName);
                        AccountSelectActivity.registerJson.setWX(nickName);
                    }
                    break;
            }
        }
    }


    //上传头像
    private void uploadHeaderImg(String path) {
        // Posts one image as a multipart "file" part to UploadImg using xUtils. On code 0 the
        // "urls" value from the response becomes registerJson.img; any other code shows the
        // server's msg.
        mLoadView.ShowLoadView();

        RequestParams params = new RequestParams(ZmApplication.getBaseUrl() + "api/jsonapi/UploadImg");
        params.setMultipart(true);
        try {
            // If the file cannot be opened, the exception is only printed and the request is still
            // posted without a file part.
            params.addBodyParameter("file",
                    new FileInputStream(new File(path)),
                    "img/jpg", getPhotoFileName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int code = JsonUtil.getJsonValuesInt(result, "code");
                String msg = JsonUtil.getJsonValuesString(result, "msg");
                if (code == 0) {
                    String urls = JsonUtil.getJsonValuesString(result, "urls");
                    AccountSelectActivity.registerJson.setImg(urls);
                } else {
                    PhoneUtils.showCustomToast(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse failures show the exception text as a toast. registerJson.img
                // stays as it was.
                PhoneUtils.showCustomToast(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Hides the loading view whichever of the callbacks above ran.
                mLoadView.CancelLoadView();
            }
        });
    }

    //上传多张图片
    private void uploadMoreImg(List<LocalMedia> paths) {
        // Sends every gallery image in one multipart request, all under the same "file" key, to
        // the same UploadImg endpoint as the avatar.
        mLoadView.ShowLoadView();

        RequestParams params = new RequestParams(ZmApplication.getBaseUrl() + "api/jsonapi/UploadImg");
        params.setMultipart(true);
        try {
            for (int i = 0; i < paths.size(); i++) {
                // Uses the compressed copy when the picker produced one and the original path
                // otherwise.
                params.addBodyParameter("file",
                        new FileInputStream(new File(paths.get(i).isCompressed() ? paths.get(i).getCompressPath() : paths.get(i).getPath())),
                        "img/jpg", getPhotoFileName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int code = JsonUtil.getJsonValuesInt(result, "code");
                String msg = JsonUtil.getJsonValuesString(result, "msg");
                // Only a code of 0 stores the returned urls as imgs and then calls registerApi.
                // Any other outcome leaves the user on this page without registering.
                if (code == 0) {
                    String urls = JsonUtil.getJsonValuesString(result, "urls");
                    MyLog.d("PerfectInfo", "urls==" + urls);
                    AccountSelectActivity.registerJson.setImgs(urls);
                    registerApi();
                } else {
                    PhoneUtils.showCustomToast(msg);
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
     * 用时间作为照片命名
     *
     * @return
     */
    private String getPhotoFileName() {
        // Builds a file name from the current time: "IMG" (quoted in the pattern so it is literal
        // text), an underscore, year, month and day, another underscore, hours, minutes and
        // seconds, then ".jpg".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    //******************************* 选择年龄 ********************************

    private int ageSelectOptions;
    /**
     * Shared by the four single-column pickers. The Finish and Cancel listeners read this field
     * when tapped, so they always act on the picker built most recently.
     */
    private OptionsPickerView pvCustomOptions;

    /**
     * Builds a fresh single-wheel picker from pickerview_custom_single each time the row is
     * tapped. Finish calls returnData, which passes the current wheel index to the
     * OnOptionsSelectListener above, and then closes the sheet.
     */
    private void selectAge() {
        //带自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The index is kept so the next opening starts on the same entry. The age stored
                // is the string form of the list element at that index.
                ageSelectOptions = options1;
                String age = DataUtils.ageList().get(options1).toString();
                tvAge.setText(age);
                AccountSelectActivity.registerJson.setAge(age);
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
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

        pvCustomOptions.setPicker(DataUtils.ageList());//一级选择器
        // The remembered index starts at 0, so the first opening shows the first entry of the age
        // list.
        pvCustomOptions.setSelectOptions(ageSelectOptions);//设置选择上次已选择的项
        pvCustomOptions.show();


    }

    //******************************* 选择年龄 end ********************************

    //******************************* 选择身高 ********************************

    private int shenGaoSelectOptions;

    /**
     * Same flow as selectAge, using the height list and its own remembered index.
     */
    private void selectShenGao() {
        //带自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                shenGaoSelectOptions = options1;
                String msg = DataUtils.shenGaoList().get(options1);
                tvShenGao.setText(msg);
                // Only the first three characters of the chosen label are sent as height. Every
                // label in the list must be at least three characters long.
                AccountSelectActivity.registerJson.setHeight(msg.substring(0, 3));
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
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

        pvCustomOptions.setPicker(DataUtils.shenGaoList());//一级选择器
        pvCustomOptions.setSelectOptions(shenGaoSelectOptions);//设置选择上次已选择的项
        pvCustomOptions.show();


    }

    //******************************* 选择身高 end ********************************

    //******************************* 选择体重 ********************************

    private int tiZhongSelectOptions;

    /**
     * Same flow as selectAge, using the weight list and its own remembered index.
     */
    private void selectTiZhong() {
        //带自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tiZhongSelectOptions = options1;
                String msg = DataUtils.tiZhongList().get(options1);
                tvTiZhong.setText(msg);
                // Only the first two characters of the chosen label are sent as weight. Every
                // label in the list must be at least two characters long.
                AccountSelectActivity.registerJson.setWeight(msg.substring(0, 2));
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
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

        pvCustomOptions.setPicker(DataUtils.tiZhongList());//一级选择器
        pvCustomOptions.setSelectOptions(tiZhongSelectOptions);//设置选择上次已选择的项
        pvCustomOptions.show();


    }

    //******************************* 选择体重 end ********************************

    //******************************* 选择星座 ********************************

    private int xZSelectOptions;

    /**
     * Same flow as selectAge, using the xZ list. Unlike height and weight, the whole label is
     * stored.
     */
    private void selectXZ() {
        //带自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                xZSelectOptions = options1;
                String msg = DataUtils.xZList().get(options1);
                tvXz.setText(msg);
                AccountSelectActivity.registerJson.setXz(msg);
            }
        }).setLayoutRes(R.layout.pickerview_custom_single, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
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

        pvCustomOptions.setPicker(DataUtils.xZList());//一级选择器
        pvCustomOptions.setSelectOptions(xZSelectOptions);//设置选择上次已选择的项
        pvCustomOptions.show();


    }

    //******************************* 选择星座 end ********************************


    //*******************************城市选择  *********************************************

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread and coordinates the city data. LOAD_DATA starts the parse or
        // reuses its result, LOAD_SUCCESS hides the loader and opens the picker, and LOAD_FAILED
        // only hides the loader.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The worker thread is created at most once per activity instance. Later taps
                    // skip parsing and open the picker with the lists already built.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();     //子线程中解析省市区数据
                            }
                        });
                        thread.start();
                    } else {
                        //通知UI更新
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
     * Three parallel lists that must stay aligned by index. options2Items.get(p) holds the city
     * names of province p, and options3Items.get(p).get(c) holds the area names of city c in that
     * province.
     */
    private ArrayList<CityEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Opens the three-wheel city picker over the prebuilt lists, styled with the app's theme and
     * text colors.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the middle wheel's city name is kept. For example, options1 = 2 and
                // options2 = 0 gives the first city of the third province; the area index is not
                // used.
                String tx = options2Items.get(options1).get(options2);

                tvCity.setText(tx);
                AccountSelectActivity.registerJson.setAddress(tx);
            }
        }).setTitleText("城市选择").setDividerColor(getResources().getColor(R.color.appThemeColor)).setTextColorCenter(getResources().getColor(R.color.appThemeColor)).setContentTextSize(16).setCancelColor(getResources().getColor(R.color.appTextViewColor)).setSubmitColor(getResources().getColor(R.color.appThemeColor)).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private Thread thread;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Runs on the worker thread. It reads province.json from assets, parses it, and flattens the
     * nested entities into the picker's second- and third-level string lists.
     */
    private void initJsonData() {
        AssetsFileUtils assetsFileUtils = new AssetsFileUtils();
        String JsonData = assetsFileUtils.getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<CityEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

        // The province list is replaced by the parsed entities, so options1Items and the two lists
        // built below come from the same parse.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets one blank entry, so its third wheel shows a single
                    // empty row instead of no rows.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            // Appended in province order, keeping the lists aligned with options1Items. The thread
            // runs only once, so the lists are not filled twice.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }


        // Hands control back to the main thread, where mHandler hides the loader and opens the
        // picker.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Converts each element of the JSON array into a CityEntity with Gson. On any exception it
     * prints it, sends LOAD_FAILED and returns the entities parsed before the failure, which may
     * be none.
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


    //******************************* 上传数据 ********************************************

    private void registerApi() {
        // Copies registerJson into form parameters and posts them to Register with EasyHttp. A
        // successful response saves the login and moves on to MainActivity.
        HttpParams httpParams = new HttpParams();

        if (AccountSelectActivity.registerJson != null) {
            RegisterJson registerJson = AccountSelectActivity.registerJson;
            // Phone, password and account type are always sent, without any emptiness check.
            httpParams.put("phone", registerJson.getPhone());
            httpParams.put("pwd", registerJson.getPwd());
            httpParams.put("type", registerJson.getType());

            // The avatar URL and the nickname are required. If either is empty, a toast asks for
            // it and the method returns before any request is made.
            if (!TextUtils.isEmpty(registerJson.getImg())) {
                httpParams.put("img", registerJson.getImg());
            } else {
                PhoneUtils.showCustomToast("请上传头像");
                return;
            }

            if (!TextUtils.isEmpty(registerJson.getName())) {
                httpParams.put("name", registerJson.getName());
            } else {
                PhoneUtils.showCustomToast("请输入昵称");
                return;
            }
            // Every other field is added only when non-empty, so fields the user never set are
            // left out of the request entirely.
            if (!TextUtils.isEmpty(registerJson.getGender())) {
                httpParams.put("gender", registerJson.getGender());
            }
            if (!TextUtils.isEmpty(registerJson.getAge())) {
                httpParams.put("age", registerJson.getAge());
            }
            if (!TextUtils.isEmpty(registerJson.getHeight())) {
                httpParams.put("height", registerJson.getHeight());
            }
            if (!TextUtils.isEmpty(registerJson.getWeight())) {
                httpParams.put("weight", registerJson.getWeight());
            }
            if (!TextUtils.isEmpty(registerJson.getAddress())) {
                httpParams.put("address", registerJson.getAddress());
            }
            if (!TextUtils.isEmpty(registerJson.getInfo())) {
                httpParams.put("info", registerJson.getInfo());
            }
            if (!TextUtils.isEmpty(registerJson.getSkill())) {
                httpParams.put("skill", registerJson.getSkill());
            }
            if (!TextUtils.isEmpty(registerJson.getXz())) {
                httpParams.put("xz", registerJson.getXz());
            }
            if (!TextUtils.isEmpty(registerJson.getDq())) {
                httpParams.put("dq", registerJson.getDq());
            }
            if (!TextUtils.isEmpty(registerJson.getClassIds())) {
                httpParams.put("classIds", registerJson.getClassIds());
            }
            if (!TextUtils.isEmpty(registerJson.getQQ())) {
                httpParams.put("QQ", registerJson.getQQ());
            }
            if (!TextUtils.isEmpty(registerJson.getWX())) {
                httpParams.put("WX", registerJson.getWX());
            }
            if (!TextUtils.isEmpty(registerJson.getImgs())) {
                httpParams.put("imgs", registerJson.getImgs());
            }

        } else {
            MyLog.d("PerfectInfo", "AccountSelectActivity.registerJson == null");
            PhoneUtils.showCustomToast("AccountSelectActivity.registerJson == null");
        }

        EasyHttp.post("api/jsonapi/Register")
                .params(httpParams)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String response) {
                        // checkCodeFlag comes from CustomCallBack. Only a code of 0 counts as
                        // success; any other code leaves this screen open.
                        int code = checkCodeFlag(response);
                        if (code == 0) {
                            //注册成功
                            UserHelper.getInstance().saveUserAuth(AccountSelectActivity.registerJson.getPhone(), AccountSelectActivity.registerJson.getPwd(), true);
                            UserHelper.getInstance().saveUserInfo(PerfectInfoActivity.this, response);
                            UserHelper.getInstance().setIsLogined(true);

                            // MainActivity is started before finishAllActivity closes the
                            // activities ActivityHelper tracks, so the sign-up screens are cleared
                            // from the stack.
                            startActivity(new Intent(PerfectInfoActivity.this, MainActivity.class));
                            ActivityHelper.getInstance().finishAllActivity();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages and callbacks so mHandler does not show the loader or the
        // picker after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
