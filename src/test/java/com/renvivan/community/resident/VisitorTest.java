/*
 * Registers visitors two ways, directly through the HTTP service and through the registration
 * form. It checks that the visitor list, the clipboard copy, the detail page and the confirmation
 * dialog all show the same visitor code and door password. The form test works through its
 * validation in order: empty required fields first, then start and end times that must keep start
 * before end, set with pickYear relative to the current year. Robolectric only records started
 * activities, so the test starts each next screen from the recorded intent.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.entity.VisitorRegisterEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.visitor.VisitorRegisterActivity;
import com.renvivan.community.resident.ui.visitor.VistorInfoActivity;
import com.renvivan.community.resident.ui.visitor.VistorListActivity;
import com.renvivan.community.resident.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 26: visitor records, copying a code, the detail page, and registering through the form. */
public class VisitorTest extends AppTestBase {
    /**
     * Years are picked relative to this, so their order, not their values, drives the form's start
     * and end checks.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void rowCopiesCodesOnLongPressAndOpensTheElevenFields() throws Exception {
        LoginEntity login = signInCertified(BASE);
        Map<String, String> form = new LinkedHashMap<>();
        String[] values = {"王五", "女", "13800001111", "鄂A12345", "420106199001011234", "顺丰", "送快递",
                "2030-01-01 09:00:00", "2030-01-01 18:00:00"};
        String[] keys = {"visitName", "sex", "phone", "carNumber", "idCardNo", "organization", "reason",
                "predictStartTime", "predictEndTime"};
        // keys[i] pairs with values[i]; values also keeps the order of the first nine detail
        // fields checked at the end.
        for (int i = 0; i < keys.length; i++) {
            form.put(keys[i], values[i]);
        }
        form.put("fkRoomer", login.getRoomerId());
        form.put("fkBase", BASE);
        // The returned code and password are what every later screen is compared against.
        VisitorRegisterEntity.DataBean codes = HttpHolder.service.visitorRegister(Utils.getBody(form)).toBlocking().first().data;

        VistorListActivity list = start(VistorListActivity.class);
        await(() -> data(rv(list)).size() == 1);
        View row = laid(list).getChildAt(0);
        assertTrue(texts(row).contains("访  客  码    :    " + codes.verificationCode));
        // A long press copies a message built from the code and the password to the system
        // clipboard.
        row.performLongClick();
        String copied = ((ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("您登记的访客码是:" + codes.verificationCode + ",")
                && copied.endsWith("门禁密码是:" + codes.password));

        row.performClick();
        VistorInfoActivity info = start(VistorInfoActivity.class, shadowOf(list).getNextStartedActivity());
        int[] ids = {R.id.item_name, R.id.item_sex, R.id.item_phone, R.id.item_car_num, R.id.item_idcard, R.id.item_company,
                R.id.item_cause, R.id.item_time1, R.id.item_time2, R.id.item_code, R.id.item_password};
        for (int i = 0; i < ids.length; i++) {
            // Indexes 0 to 8 come from values in order; index 9 expects the visitor code and index
            // 10 the password from the registration reply.
            String expected = i < values.length ? values[i] : i == 9 ? codes.verificationCode : codes.password;
            assertEquals(expected, value(info, ids[i]));
        }
    }

    @Test
    public void registerFormChecksFieldsAndTimesThenShowsCodes() throws Exception {
        signInCertified(BASE);
        VistorListActivity list = start(VistorListActivity.class);
        // Waits for the empty-state text, so the list has finished loading with no rows before the
        // form is opened.
        await(() -> data(rv(list)).isEmpty() && rv(list) != null
                && texts(laid(list)).contains("暂无数据"));
        list.findViewById(R.id.tv_title_right).performClick();
        VisitorRegisterActivity reg = start(VisitorRegisterActivity.class, shadowOf(list).getNextStartedActivity());

        reg.findViewById(R.id.btn_ok).performClick();
        assertEquals("平安社区:请填写访客姓名、性别、手机号和来访时间", toast());

        input(reg, R.id.item_name, "李四");
        assertEquals("李四", value(reg, R.id.item_name));
        input(reg, R.id.item_phone, "13900002222");
        assertEquals("13900002222", value(reg, R.id.item_phone));
        input(reg, R.id.item_cause, "探亲");
        assertEquals("探亲", value(reg, R.id.item_cause));
        reg.findViewById(R.id.item_sex).performClick();
        // Confirms the sex dialog with its default choice, which must be 男.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("男", value(reg, R.id.item_sex));

        pickYear(reg, R.id.item_time1, YEAR + 5);
        // An end year before the start year is rejected with a toast and the end field stays
        // empty.
        pickYear(reg, R.id.item_time2, YEAR);
        assertEquals("平安社区:结束时间必须大于开始时间", toast());
        assertEquals("", value(reg, R.id.item_time2));
        pickYear(reg, R.id.item_time2, YEAR + 6);
        // A start year after the end is rejected too, keeping the earlier start of YEAR + 5; the
        // stored end time always has its seconds set to 00.
        pickYear(reg, R.id.item_time1, YEAR + 7);
        assertEquals("平安社区:开始时间必须小于结束时间", toast());
        assertTrue(value(reg, R.id.item_time1).startsWith((YEAR + 5) + "-"));
        assertTrue(value(reg, R.id.item_time2).matches((YEAR + 6) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));

        reg.findViewById(R.id.btn_ok).performClick();
        // A successful submission shows both codes in a QMUIDialog, which is awaited because the
        // reply is asynchronous.
        await(() -> ShadowDialog.getLatestDialog() instanceof QMUIDialog);
        Matcher shown = Pattern.compile("您登记的访客码是:(\\d+), 门禁密码是:(\\d+)")
                .matcher(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(shown.find());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoRefresh(); // back on the list, it refreshes
        // The new row must carry the code from the dialog, which ties the list entry to this
        // registration.
        await(() -> data(rv(list)).size() == 1);
        String row = texts(laid(list));
        assertTrue(row, row.contains("访客姓名    :    李四") && row.contains("访客事由    :    探亲")
                && row.contains("访  客  码    :    " + shown.group(1)));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the row's time picker, turns its year column to year and confirms. */
    private static void pickYear(Activity form, int id, int year) {
        form.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first child of the dialog's view is taken as the year column.
        NumberPicker years = (NumberPicker) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        // setValueInternal with true notifies the picker's value-change listener, which setValue
        // does not, so the dialog records the new year.
        ReflectionHelpers.callInstanceMethod(years, "setValueInternal",
                ClassParameter.from(int.class, year), ClassParameter.from(boolean.class, true));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the looper so the confirm handler's field text or toast is in place before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
