/*
 * Edits one free-text profile field, chosen by the intent's type extra (2 or 3), prefilled from
 * the shared AccountSelectActivity.registerJson. On commit it returns the trimmed text under
 * "content" with RESULT_OK. It never writes to registerJson itself, so the caller must store the
 * value.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.PhoneUtils;

public class EditContentActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;

    private int type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_content;
    }

    @Override
    protected void initViews() {
        // Defaults to 2; any other value leaves the title, hint and text as the layout sets them.
        type = getIntent().getIntExtra("type", 2);
        switch (type) {
            case 2:
                getToolbarTitle().setText(R.string.input_jie_shao);
                etContent.setHint(R.string.input_jie_shao);
                if (AccountSelectActivity.registerJson != null && !TextUtils.isEmpty(AccountSelectActivity.registerJson.getInfo())) {
                    etContent.setText(AccountSelectActivity.registerJson.getInfo());
                    // Puts the cursor after the prefilled text so typing continues at the end.
                    etContent.setSelection(AccountSelectActivity.registerJson.getInfo().length());
                }
                break;
            case 3:
                getToolbarTitle().setText(R.string.input_ji_neng);
                etContent.setHint(R.string.input_ji_neng);
                if (AccountSelectActivity.registerJson != null && !TextUtils.isEmpty(AccountSelectActivity.registerJson.getSkill())) {
                    etContent.setText(AccountSelectActivity.registerJson.getSkill());
                    etContent.setSelection(AccountSelectActivity.registerJson.getSkill().length());
                }
                break;
        }
    }

    @Override
    protected void updateViews() {

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        // Input of only spaces trims to empty and is refused; for a type other than 2 or 3 no
        // message shows, but focus still moves.
        if (TextUtils.isEmpty(content)) {
            switch (type) {
                case 2:
                    PhoneUtils.showCustomToast("请输入自我介绍");
                    break;
                case 3:
                    PhoneUtils.showCustomToast("请输入兴趣爱好");
                    break;

            }
            etContent.requestFocus();
            return;
        }
        Intent intent = new Intent();
        // Both types use the same key, so the caller must tell them apart by the request it made.
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();

    }
}
