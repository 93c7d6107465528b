/*
 * Drives the profile and resident-certification screens under Robolectric against the in-process
 * backend, signing in fresh accounts through AppTestBase and checking results both on screen and
 * by asking the server directly. Helpers feed the screens what the Android host would: a picked
 * photo file for the image picker, a turned wheel in a picker dialog, pages of the room picker,
 * and results passed back with receiveResult. Records reach their states through submitted and
 * review, and showsStatus reloads the list until its row's icon matches the expected state. The
 * list activity is kept in a controller so each test can pause and resume it to force a reload.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivan.community.resident.bean.ResidentBean;
import com.renvivan.community.resident.bean.ResidentInfoBean;
import com.renvivan.community.resident.bean.ResidentListBean;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.entity.NewAddressEntity;
import com.renvivan.community.resident.entity.ResidentInfoEntity;
import com.renvivan.community.resident.entity.ResidentListEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.address.AddressActivity;
import com.renvivan.community.resident.ui.certification.ResidentActivity;
import com.renvivan.community.resident.ui.certification.ResidentListActivity;
import com.renvivan.community.resident.ui.information.InformationActivity;
import com.renvivan.community.resident.ui.photo.PhotoActivity;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 20 (profile and avatar) and 21 (resident certification: list, add, edit, view). */
public class CertificationTest extends AppTestBase {
    /**
     * By the checksum in AppTestBase.idCard the first 17 digits weigh to 237, and 237 % 11 = 6
     * picks '6' from "10X98765432", so this number is valid; the test that changes only the last
     * digit to 7 relies on that.
     */
    private static final String ID_CARD = "420106198505052016";

    /** Taps view, which opens the image picker, and hands the activity a photo picked there. */
    private static void pickPhoto(Activity a, int view) throws Exception {
        // A real 64x48 JPEG in the app's cache dir, so the upload sends image bytes the server can
        // serve back.
        File photo = new File(a.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(a, view);
        // The picker is started for a result, so the request intent must go back with
        // receiveResult for the activity to match it.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** In the picker dialog just shown, turns the first wheel by turn and confirms. */
    private static void choose(int turn) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = shadowOf(dialog).getView();
        // The dialog's view is either the wheel itself or a group whose first child is the wheel.
        NumberPicker wheel = (NumberPicker) (view instanceof NumberPicker ? view : ((ViewGroup) view).getChildAt(0));
        int from = wheel.getValue();
        wheel.setValue(from + turn);
        // setValue alone does not fire the listener, so the change is reported by hand where the
        // dialog listens for it.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, from, from + turn);
        }
        // The idle lets the dialog's confirm handling and any toast run before the caller asserts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The room picker's page of the given level, or null while it is not there. */
    private static RecyclerView page(ViewGroup pager, int level) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = (RecyclerView) pager.getChildAt(i);
            List<?> data = data(rv);
            // The room picker keeps one list per level; the level of a page's first row tells
            // which page it is.
            if (((NewAddressEntity.DataBean) data.get(0)).level == level) {
                return rv;
            }
        }
        return null;
    }

    /** Returns to the certification list, which reloads, until its only row shows the status icon. */
    private static RecyclerView showsStatus(ActivityController<ResidentListActivity> list, int icon) throws Exception {
        // The second of idling lets posted work from the screen just left finish before the list
        // reloads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pausing and resuming the controller makes the list fetch its records again.
        list.pause().resume();
        RecyclerView rv = rv(list.get());
        await(() -> {
            // Rows are only bound after a layout, so each poll lays the window out before looking
            // for row 0.
            laid(list.get().getWindow().getDecorView());
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
            ImageView tip = row == null ? null : row.itemView.findViewById(R.id.iv_tip);
            // Compares the resource the status icon was created from, so the row's state is read
            // from the drawable itself.
            return tip != null && tip.getDrawable() != null && shadowOf(tip.getDrawable()).getCreatedFromResId() == icon;
        });
        assertEquals(1, rv.getAdapter().getItemCount());
        return rv;
    }

    /**
     * Asks the server directly, so the tests check what was stored rather than what the form
     * shows.
     */
    private static ResidentInfoEntity.DataBean info(String id) {
        return HttpHolder.service.residentInfo(Utils.getBody(new ResidentInfoBean(id))).toBlocking().first().data;
    }

    /** A complete certification of login in community 1001, sent as the form sends it; its id. */
    private static String submitted(LoginEntity login) {
        ResidentBean bean = new ResidentBean();
        bean.fkBase = BASE;
        bean.name = "王五";
        bean.phoneNumber = login.data.username;
        bean.idCardNo = ID_CARD;
        bean.isOwner = "101";
        // Same id as the room the form test reaches by picking the first row at each of the four
        // levels.
        bean.addressId = "1001-1-1-1-1";
        bean.addressName = "1栋1单元1层101室";
        bean.startTime = "2020-01-01 08:00:00";
        bean.endTime = "2030-01-01 08:00:00";
        // All four photos point to one path, which is why the viewer later shows this path at
        // position 1.
        bean.facePic = bean.idCardPictureFace = bean.idCardPictureBack = bean.certificate = "img/face.jpg";
        bean.remarks = "租住";
        bean.type = "first";
        HttpHolder.service.residentAPP(Utils.getBody(bean)).toBlocking().first();
        // The new account has just this one record, so the list's first row is the one submitted.
        return HttpHolder.service.residentList(Utils.getBody(new ResidentListBean()))
                .toBlocking().first().data.get(0).id;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileAvatarIsUploadedStoredAndServed() throws Exception {
        LoginEntity login = signIn();
        InformationActivity profile = start(InformationActivity.class);
        pickPhoto(profile, R.id.iv_image);
        // login is the object AppHolder holds, so the app's update of the avatar path after the
        // upload shows up here.
        await(() -> login.data.headPicture.startsWith("/upload/"));
        // A fresh login returning the same path shows the server stored it, not only the app.
        assertEquals(login.data.headPicture, login(login.data.username, login.data.password, "").data.headPicture);
        try (Response file = new OkHttpClient().newCall(new Request.Builder()
                .url(Utils.resetImageUrl(login.data.headPicture)).build()).execute()) {
            byte[] jpeg = file.body().bytes();
            assertEquals(200, file.code());
            // A JPEG starts with the bytes 0xFF 0xD8, so this checks the served file is the
            // uploaded image.
            assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstCertificationIsFilledInThroughTheFormAndSubmittedForReview() throws Exception {
        LoginEntity login = signIn();
        ActivityController<ResidentListActivity> list = Robolectric.buildActivity(ResidentListActivity.class).setup();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv(list.get()).getAdapter();
        // The adapter counts one row beyond its data, so a count of 1 with empty data means the
        // load finished with no records.
        await(() -> rows.getItemCount() == 1);
        assertTrue(rows.getData().isEmpty());
        tap(list.get(), R.id.tv_title_right);
        Intent add = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        assertEquals("第一次认证", add.getStringExtra("type"));
        ResidentActivity form = start(ResidentActivity.class, add);

        tap(form, R.id.item_fk);
        // The community picker is answered directly with the fkBase and name it would return.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("fkBase", BASE).putExtra("name", "中南花园小区"));
        input(form, R.id.item_name, "李四");
        input(form, R.id.item_phone, login.data.username);
        input(form, R.id.item_idcard, ID_CARD);
        // The room picker, down to a room (level 4).
        tap(form, R.id.item_room_number);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressActivity address = start(AddressActivity.class, request);
        ViewGroup pager = address.findViewById(R.id.vp_address);
        // Each level's page appears only after the previous pick loads it, so the loop waits for
        // level 1, then 2, 3 and 4, tapping the first row each time.
        for (int level = 1; level <= 4; level++) {
            int l = level;
            await(() -> {
                laid(address.getWindow().getDecorView());
                return page(pager, l) != null;
            });
            page(pager, l).findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // The picker's result goes back to the form with the same request intent it was started
        // by.
        shadowOf(form).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The shown value joins the community name with the room's address name.
        assertEquals("中南花园小区1栋1单元1层101室", value(form, R.id.item_room_number));
        // 非亲属关系, which the first commit's picker did not offer.
        tap(form, R.id.item_relations);
        choose(5);
        tap(form, R.id.item_time1);
        choose(0);
        tap(form, R.id.item_time2);
        choose(1);
        // The form's bean is read so each upload can be waited on until it fills its photo field.
        ResidentBean bean = ReflectionHelpers.getField(form, "bean");
        int[] photos = {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04};
        for (int i = 0; i < 4; i++) {
            pickPhoto(form, photos[i]);
            String field = new String[]{"facePic", "idCardPictureFace", "idCardPictureBack", "certificate"}[i];
            // Picks are made one at a time; a later pick before the earlier upload has filled its
            // field would mix up the results.
            await(() -> ReflectionHelpers.getField(bean, field) != null);
        }
        type(form, R.id.et_mark, "新住户");
        tap(form, R.id.btn_ok);
        // The form finishes only after the server accepted the submission.
        await(form::isFinishing);
        assertEquals("平安社区:操作成功!", toast());

        showsStatus(list, R.drawable.shenhezhong);
        // rows is the adapter captured before the form opened; showsStatus reloaded it, so its
        // first row is the new record.
        ResidentInfoEntity.DataBean sent = info(((ResidentListEntity.DataBean) rows.getData().get(0)).id);
        assertEquals("李四", sent.name);
        // "200", not the "101" that submitted sends, shows the relation picked with choose(5)
        // reached the server.
        assertEquals("200", sent.isOwner);
        assertEquals("1001-1-1-1-1", sent.addressId);
        assertTrue(sent.certificate.startsWith("/upload/") && sent.endTime.compareTo(sent.startTime) > 0);
    }

    @Test
    public void rejectedRecordIsEditedAndResubmittedThenApprovedAndViewedReadOnly() throws Exception {
        LoginEntity login = signIn();
        String id = submitted(login);
        // Status "3" is a rejection; the list shows it with the weitongguo icon and opens the
        // record for editing.
        review(id, "3");
        ActivityController<ResidentListActivity> list = Robolectric.buildActivity(ResidentListActivity.class).setup();
        RecyclerView rv = showsStatus(list, R.drawable.weitongguo);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("第一次修改", edit.getStringExtra("type"));
        ResidentActivity form = start(ResidentActivity.class, edit);
        // The form loads the record from the server before filling its rows.
        await(() -> "王五".equals(value(form, R.id.item_name)));
        input(form, R.id.item_name, "王小五");
        tap(form, R.id.btn_ok);
        await(form::isFinishing);
        showsStatus(list, R.drawable.shenhezhong);
        assertEquals("王小五", info(id).name);

        // Status "2" approves the record, which then shows the yitongguo icon.
        review(id, "2");
        showsStatus(list, R.drawable.yitongguo);
        // another needs the ID number, which the login cached before the approval lacks until it is sent again
        tap(list.get(), R.id.tv_title_right);
        assertEquals("平安社区:请重新登录获取身份信息", toast());
        // The next tap is only handled once the loading dialog from the first one has gone.
        await(() -> ReflectionHelpers.getField(LoadingUtil.getInstance(), "dialog") == null);
        tap(list.get(), R.id.tv_title_right);
        assertEquals("认证", shadowOf(list.get()).getNextStartedActivity().getStringExtra("type"));
        // A new login carries the approved status and a roomerId that the cached login lacked.
        LoginEntity again = login(login.data.username, login.data.password, "");
        assertEquals("2", again.data.checkStatus);
        assertFalse(again.data.roomerId.isEmpty());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("查看", view.getStringExtra("type"));
        ResidentActivity record = start(ResidentActivity.class, view);
        await(() -> "王小五".equals(value(record, R.id.item_name)));
        // Opened with type 查看 the form is read-only, so its submit button is hidden.
        assertEquals(View.GONE, record.findViewById(R.id.btn_ok).getVisibility());
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue.
        while (shadowOf(record).getNextStartedActivity() != null) {
            // forget what the earlier screens started
        }
        tap(record, R.id.item_name);
        tap(record, R.id.iv_02);
        Intent photo = shadowOf(record).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // iv_02 is the second photo, so the viewer opens at index 1 of the four paths.
        assertEquals(1, photo.getIntExtra("position", -1));
        assertEquals(4, photo.getStringArrayListExtra("list").size());
        assertEquals(Utils.resetImageUrl("img/face.jpg"), photo.getStringArrayListExtra("list").get(1));
        // Nothing further was started, so tapping a row in read-only mode opened no input screen.
        assertNull(shadowOf(record).getNextStartedActivity());
    }

    @Test
    public void submitRefusesBadIdBadPhoneAnIncompleteFormAndAnEndBeforeTheStart() throws Exception {
        LoginEntity login = signIn();
        String id = submitted(login);
        review(id, "3");
        // Opened with the extras the list passes for a rejected record.
        ResidentActivity form = start(ResidentActivity.class, new Intent()
                .putExtra("type", "第一次修改").putExtra("id", id).putExtra("checkStatus", "3"));
        await(() -> "王五".equals(value(form, R.id.item_name)));
        tap(form, R.id.item_time2);
        // Turning the end wheel back 20 steps moves the end before the start, which the form
        // refuses and keeps its old end time.
        choose(-20);
        assertEquals("平安社区:结束时间必须大于开始时间", toast());
        assertEquals("2030-01-01 08:00:00", value(form, R.id.item_time2));
        // Only the check digit differs from ID_CARD, so only the checksum makes it invalid.
        input(form, R.id.item_idcard, "420106198505052017");
        tap(form, R.id.btn_ok);
        assertEquals("平安社区:无效的身份证号码", toast());
        input(form, R.id.item_idcard, ID_CARD);
        // Ten digits, one short of a mobile number.
        input(form, R.id.item_phone, "1390000123");
        tap(form, R.id.btn_ok);
        assertEquals("平安社区:无效的手机号码", toast());
        // Emptying the remarks leaves the form incomplete.
        type(form, R.id.et_mark, "");
        tap(form, R.id.btn_ok);
        assertEquals("平安社区:请填写全部信息", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        // The record is still rejected, so none of the refused submits reached the server.
        assertEquals("3", info(id).checkStatus);
    }
}
