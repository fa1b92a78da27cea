/*
 * Walks a logged-in, non-VIP user from the membership list to one card's detail and through both
 * payment choices. The list and the detail are polled until their server data shows, and the
 * detail is launched with the intent the list started it with. Each buy tap is expected to answer
 * with an unpaid toast while the screen stays open. A final direct backend call checks that the
 * account is still not VIP.
 */
package com.zm.model;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zm.model.db.UserHelper;
import com.zm.model.entity.MemberRechargeEntity;
import com.zm.model.ui.activity.MemberDetailActivity;
import com.zm.model.ui.activity.MemberRechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.zm.model.ModelDetailTest.text;
import static com.zm.model.SearchTest.adapter;
import static com.zm.model.SearchTest.forResult;
import static com.zm.model.SearchTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MembershipTest extends AppTest {

    /**
     * Polls until the latest toast carries exactly this text.
     */
    private static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void cardsOpenTheirDetailAndPayingWithEitherMethodAnswersUnpaid() {
        loginAs("13800000000", "123456");
        final MemberRechargeActivity recharge = Robolectric.buildActivity(MemberRechargeActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three cards must have loaded before the rows are used.
                return adapter(recharge).getData().size() == 3;
            }
        });
        assertEquals("黄金会员", ((MemberRechargeEntity) adapter(recharge).getData().get(1)).getName());
        click(rows((RecyclerView) recharge.findViewById(R.id.rv)).getChildAt(1));
        // Tapping the second row starts the detail for a result, with id 2 in its intent.
        Intent intent = forResult(recharge, MemberDetailActivity.class).intent;
        assertEquals(2, intent.getIntExtra("id", 0));

        // The detail is built from that same intent, as the list would launch it.
        final MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the price text and the loaded image, so the later checks run on a
                // filled screen.
                return text(detail, R.id.tv_paid_money).equals("您还需付款298元")
                        && ((ImageView) detail.findViewById(R.id.img)).getDrawable() != null;
            }
        });
        assertEquals("白银会员权益，优先预约", text(detail, R.id.tv_desc));

        click(detail.findViewById(R.id.cb_zhifubao));
        click(detail.findViewById(R.id.tv_buy));
        waitForToast("未支付");
        assertFalse(detail.isFinishing());

        // Clearing toasts keeps the first 未支付 from satisfying the second wait.
        ShadowToast.reset();
        click(detail.findViewById(R.id.cb_weixin));
        // Checking one payment box unchecks the other.
        assertTrue(((CheckBox) detail.findViewById(R.id.cb_weixin)).isChecked());
        assertFalse(((CheckBox) detail.findViewById(R.id.cb_zhifubao)).isChecked());
        click(detail.findViewById(R.id.tv_buy));
        waitForToast("未支付");
        assertFalse(detail.isFinishing());

        // Still not VIP: the server keeps refusing the VIP models.
        String token = UserHelper.getInstance().getToken(RuntimeEnvironment.getApplication());
        assertTrue(post("api/jsonapi/VIPModel", "token=" + token + "&page=1&size=10").contains("\"code\":1"));
    }
}
