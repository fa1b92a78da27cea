/*
 * Edits one short profile value, nickname, QQ or WeChat chosen by the type extra, using the same
 * field for all three. The field is prefilled from the matching getter on the shared
 * AccountSelectActivity.registerJson when that value is not empty. Commit refuses empty input with
 * a message for the type; otherwise it returns the trimmed text with RESULT_OK and leaves storing
 * it to the caller.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.MyEditText;

public class EditNickNameActivity extends BaseActivity {

    @BindView(R.id.et_nick_name)
    MyEditText etNickName;
    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;

    //1 nickname,2 qq ,3 wechat
    private int type = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void initViews() {
        // A missing extra means nickname; a value outside 1 to 3 gets no title, hint or prefill.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                getToolbarTitle().setText(R.string.input_nick_name);
                etNickName.setHint(R.string.input_nick_name);
                if (AccountSelectActivity.registerJson != null && !TextUtils.isEmpty(AccountSelectActivity.registerJson.getName())) {
                    etNickName.setText(AccountSelectActivity.registerJson.getName());
                    // Moves the cursor to the end of the prefilled text; each case takes the
                    // length from its own getter, so the selection stays inside the text set just
                    // above.
                    etNickName.setSelection(AccountSelectActivity.registerJson.getName().length());
                }
                break;

            case 2:
                getToolbarTitle().setText(R.string.input_qq);
                etNickName.setHint(R.string.input_qq);
                if (AccountSelectActivity.registerJson != null && !TextUtils.isEmpty(AccountSelectActivity.registerJson.getQQ())) {
                    etNickName.setText(AccountSelectActivity.registerJson.getQQ());
                    etNickName.setSelection(AccountSelectActivity.registerJson.getQQ().length());
                }
                break;

            case 3:
                getToolbarTitle().setText(R.string.input_we_chat);
                etNickName.setHint(R.string.input_we_chat);
                if (AccountSelectActivity.registerJson != null && !TextUtils.isEmpty(AccountSelectActivity.registerJson.getWX())) {
                    etNickName.setText(AccountSelectActivity.registerJson.getWX());
                    etNickName.setSelection(AccountSelectActivity.registerJson.getWX().length());
                }
                break;
        }
    }

    @Override
    protected void updateViews() {

    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Trimming makes input of only spaces, such as "  ", count as empty and be refused.
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            switch (type) {
                case 1:
                    PhoneUtils.showCustomToast("请输入您的昵称");
                    break;

                case 2:
                    PhoneUtils.showCustomToast("请输入您的QQ");
                    break;

                case 3:
                    PhoneUtils.showCustomToast("请输入您的微信");
                    break;
            }
            etNickName.requestFocus();
            return;
        }
        Intent intent = new Intent();
        // The key is "nickName" for all three types, so a caller reading a QQ or WeChat result
        // still asks for this key.
        intent.putExtra("nickName", nickName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
