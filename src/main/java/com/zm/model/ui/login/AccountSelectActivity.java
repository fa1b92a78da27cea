/*
 * Lets the user pick one of two account kinds before registering and stores the choice on a static
 * RegisterJson that later registration screens read. Each kind has a normal overlay and a selected
 * overlay. Clicking a kind's image or either of its overlays swaps which overlay shows and sets
 * the type string to "1" or "2". The next button only opens RegisterPhoneActivity and puts nothing
 * in the intent.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.entity.RegisterJson;
import com.zm.model.ui.BaseActivity;
import com.zm.model.views.RoundImageView;

public class AccountSelectActivity extends BaseActivity {

    @BindView(R.id.img_office_member)
    RoundImageView imgOfficeMember;
    @BindView(R.id.img_authentication_member)
    RoundImageView imgAuthenticationMember;
    @BindView(R.id.tv_account_next)
    SuperTextView tvAccountNext;
    @BindView(R.id.ll_over_normal_office)
    LinearLayout llOverNormalOffice;
    @BindView(R.id.ll_over_select_office)
    LinearLayout llOverSelectOffice;
    @BindView(R.id.ll_over_normal_authentication)
    LinearLayout llOverNormalAuthentication;
    @BindView(R.id.ll_over_select_authentication)
    LinearLayout llOverSelectAuthentication;

    /**
     * Static, so other activities such as the edit screens read this same instance without an
     * intent; it outlives this activity and keeps values set on earlier visits in the same
     * process.
     */
    public  static RegisterJson registerJson = new RegisterJson();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_select;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.account_select);
        // Presets the office type, so pressing next with no click registers as "1", while the
        // overlays keep whatever visibility the layout declares.
        registerJson.setType("1");
    }

    @Override
    protected void updateViews() {

    }

    @OnClick({R.id.img_office_member, R.id.img_authentication_member, R.id.tv_account_next,
    R.id.ll_over_normal_office,R.id.ll_over_normal_authentication,R.id.ll_over_select_office,
            R.id.ll_over_select_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_office_member:
            case R.id.ll_over_normal_office:
            case R.id.ll_over_select_office:
                selectOffice();
                break;
            case R.id.img_authentication_member:
            case R.id.ll_over_normal_authentication:
            case R.id.ll_over_select_authentication:
                selectAuthentication();
                break;
            case R.id.tv_account_next:
                startActivity(new Intent(this, RegisterPhoneActivity.class));
                break;
        }
    }

    /**
     * Shows office selected and authentication normal; selectAuthentication is the mirror image,
     * so the two sets of visibilities must stay exact opposites.
     */
    private void selectOffice() {
        registerJson.setType("1");
        llOverNormalOffice.setVisibility(View.GONE);
        llOverSelectOffice.setVisibility(View.VISIBLE);
        llOverNormalAuthentication.setVisibility(View.VISIBLE);
        llOverSelectAuthentication.setVisibility(View.GONE);
    }

    private void selectAuthentication() {
        llOverNormalOffice.setVisibility(View.VISIBLE);
        llOverSelectOffice.setVisibility(View.GONE);
        llOverNormalAuthentication.setVisibility(View.GONE);
        llOverSelectAuthentication.setVisibility(View.VISIBLE);
        registerJson.setType("2");
    }
}
