/*
 * Walks through a model's registration from the login screen to MainActivity, and checks the
 * refusals each registration and password screen gives for bad input. pick opens the album through
 * the action sheet and feeds back the result that pictures builds: LocalMedia entries for real 8x8
 * JPEG files in the cache dir, each marked compressed with the same path. The registration test
 * then checks on the server that the name, an uploads avatar URL and two photos were saved, and
 * that the new password logs in. The refusal test shows the checks run in order, each message
 * coming only once the one before it is satisfied.
 */
package com.zm.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zm.model.db.UserHelper;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.login.AccountSelectActivity;
import com.zm.model.ui.login.CheckSmsCodeActivity;
import com.zm.model.ui.login.LoginActivity;
import com.zm.model.ui.login.PassWordCheckActivity;
import com.zm.model.ui.login.PerfectInfoActivity;
import com.zm.model.ui.login.RegisterPassWordActivity;
import com.zm.model.ui.login.RegisterPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountTestBase {

    /** What the picture stand-in would answer: n small JPEG files in the app's cache dir. */
    private static Intent pictures(Activity a, int n) throws Exception {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files are named p0.jpg, p1.jpg and so on, so a later call overwrites the earlier
            // files.
            File file = new File(a.getCacheDir(), "p" + i + ".jpg");
            // An 8x8 RGB image of all-zero pixels gives a small but valid JPEG file on disk.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setPictureType("image/jpeg");
            list.add(media);
        }
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    /** Picks from the album through the action sheet the view opens. */
    private static void pick(Activity a, View opener, int n) throws Exception {
        opener.performClick();
        clickDialog("从相册中选择");
        // The request for a result is taken first; getNextStartedActivity then drops that same
        // start from the plain started queue, so later checks of that queue see only later starts.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, pictures(a, n));
    }

    @Test
    public void aModelRegistersWithAvatarNameAndPhotosAndIsLoggedIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        Activity select = next(login);
        click(select, R.id.img_authentication_member);
        click(select, R.id.tv_account_next);
        Activity phone = next(select);
        type(phone, R.id.et_phone, "13700000001");
        click(phone, R.id.tv_register_next);
        Activity sms = await(phone);
        codeSent(sms);
        type(sms, R.id.et_sms_code, smsCode("13700000001"));
        click(sms, R.id.tv_continue);
        Activity pwd = await(sms);
        type(pwd, R.id.et_password, "abc123");
        type(pwd, R.id.et_password_again, "abc123");
        click(pwd, R.id.tv_commit);
        final PerfectInfoActivity info = (PerfectInfoActivity) next(pwd);

        pick(info, info.findViewById(R.id.rel_header), 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The flow goes on only once the shared registerJson has its img set from the
                // picked avatar.
                return AccountSelectActivity.registerJson.getImg() != null;
            }
        });
        click(info, R.id.rel_name);
        Activity nick = next(info);
        type(nick, R.id.et_nick_name, "新模特");
        click(nick, R.id.tv_commit);
        // The nick screen's result is handed back by hand, with its own code and data.
        shadowOf(info).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        RecyclerView photos = info.findViewById(R.id.rv_more_imgs);
        // The photo grid is measured and laid out at 1000 by 2000 so that its first child exists
        // and can be tapped.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1000, 2000);
        // Tapping the grid's first child opens the same picker, which returns two photos.
        pick(info, photos.getChildAt(0), 2);
        click(info, R.id.tv_commit);

        Activity main = await(info);
        // The message holds the class reached and the last toast, so a failure shows where the
        // flow stopped.
        assertTrue(main.getClass().getName() + " " + ShadowToast.getTextOfLatestToast(), main instanceof MainActivity);
        assertTrue(UserHelper.getInstance().isLogined());
        String me = post("api/jsonapi/MyInfo", "token=" + UserHelper.getInstance().getToken(info));
        assertTrue(me, me.contains("\"name\":\"新模特\"") && me.matches(".*\"img\":\"[^\"]*/uploads/.*"));
        // Counts imgs by splitting the JSON text: the part after "imgs":[ up to the first ], split
        // on commas; two picked photos give 2.
        assertEquals(me, 2, me.split("\"imgs\":\\[")[1].split("]")[0].split(",").length);
        assertTrue(post("api/jsonapi/Login", "phone=13700000001&pwd=abc123").contains("\"code\":0"));
        settle();
    }

    @Test
    public void registrationAndPasswordChecksRefuseInTheirOrder() {
        Activity phone = start(RegisterPhoneActivity.class, null);
        click(phone, R.id.tv_register_next);
        // An empty phone is refused first, then one that fails the format check such as
        // 12345678901, then one already registered.
        refused(phone, "请输入手机号码");
        type(phone, R.id.et_phone, "12345678901");
        click(phone, R.id.tv_register_next);
        refused(phone, "请输入正确的手机号码");
        type(phone, R.id.et_phone, "13800000000");
        click(phone, R.id.tv_register_next);
        // 13800000000 is already registered, so the server's answer is shown as a toast and the
        // screen is refused.
        toast("该手机号已注册");
        refused(phone, "该手机号已注册");

        // Opened directly with type 2 and a phone, so the SMS checks run without the steps before.
        Activity sms = start(CheckSmsCodeActivity.class,
                new Intent().putExtra("type", 2).putExtra("phone", "13700000002"));
        codeSent(sms);
        click(sms, R.id.tv_continue);
        refused(sms, "请输入验证码");
        type(sms, R.id.et_sms_code, "123");
        click(sms, R.id.tv_continue);
        refused(sms, "请输入正确的验证码");
        // Picks a four-digit code sure to differ from the real one: 4321 if the real code is 1234,
        // else 1234.
        type(sms, R.id.et_sms_code, smsCode("13700000002").equals("1234") ? "4321" : "1234");
        click(sms, R.id.tv_continue);
        toast("验证码错误");
        refused(sms, "验证码错误");

        // Both password screens run the same three checks in the same order.
        for (Class<? extends Activity> type : new Class[]{RegisterPassWordActivity.class, PassWordCheckActivity.class}) {
            Activity pwd = start(type, null);
            click(pwd, R.id.tv_commit);
            refused(pwd, "请输入您的账号密码");
            type(pwd, R.id.et_password, "abc123");
            click(pwd, R.id.tv_commit);
            refused(pwd, "请再次输入您的账号密码");
            // abc124 differs from abc123 only in its last character, which is enough for the
            // mismatch check.
            type(pwd, R.id.et_password_again, "abc124");
            click(pwd, R.id.tv_commit);
            refused(pwd, "再次密码输入的不一致");
        }

        // PerfectInfoActivity reads the shared registerJson, so it is filled by hand here; img is
        // set only after the avatar refusal.
        AccountSelectActivity.registerJson.setType("1");
        AccountSelectActivity.registerJson.setPhone("13700000003");
        AccountSelectActivity.registerJson.setPwd("abc123");
        Activity info = start(PerfectInfoActivity.class, null);
        click(info, R.id.tv_commit);
        refused(info, "请上传头像");
        AccountSelectActivity.registerJson.setImg("img/x.png");
        click(info, R.id.tv_commit);
        // With an image set, the next refusal is the missing nickname.
        refused(info, "请输入昵称");
    }
}
