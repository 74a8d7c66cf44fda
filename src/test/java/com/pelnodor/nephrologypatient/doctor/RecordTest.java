/*
 * Robolectric tests of what follows payment: the note screen with pictures and the three record
 * pages. A booked order is either paid through Steps.payResult or placed in server state and
 * handed to EditMedicalActivity directly. The test then types a note, uploads pictures through
 * picture, fills or keeps record fields and submits. Each test reads the saved order and record
 * back from server state, checking both the coded values stored for the choices and the link to
 * the order. The second test starts from an earlier ended order's record, to check that unchanged
 * fields carry over.
 */
package com.pelnodor.nephrologypatient.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.mine.activity.PeopleFile1Activity;
import com.pelnodor.nephrologypatient.module.mine.activity.PeopleFile2Activity;
import com.pelnodor.nephrologypatient.module.mine.activity.PeopleFile3Activity;
import com.pelnodor.nephrologypatient.module.user.activity.CounsellingRoomActivity;
import com.pelnodor.nephrologypatient.module.user.activity.EditMedicalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private Host host;
    private State.Patient patient;

    @Before
    public void setUp() {
        host = new Host();
        patient = host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Writes a real 40×30 PNG, so the uploaded file has non-empty bytes.
     */
    private static void png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A picture for slot iv, from the camera (after the permission is granted) or from the gallery. */
    private void picture(String iv, boolean camera) throws Exception {
        // Kept before the click, so the permission callback and the activity result go to the
        // screen that asked for them.
        Activity a = host.top();
        host.click(iv);
        host.click(camera ? "btn_pic" : "btn_camera");
        // Grants exactly the permissions last requested and replays the callback. A fresh int
        // array is all zeros, which is PERMISSION_GRANTED for each entry.
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, granted);
        host.settle();
        if (camera) {
            // The camera result carries no data, so the picture is written to output.png in the
            // external cache directory before the result is delivered.
            png(new File(a.getExternalCacheDir(), "output.png"));
            shadowOf(a).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        } else {
            // The gallery result hands the picked picture back as a file Uri in the result
            // Intent's data.
            File picked = new File(a.getCacheDir(), "picked.png");
            png(picked);
            shadowOf(a).receiveResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        host.settle();
        // Each picture is uploaded as soon as it is chosen, and each one gives its own success
        // toast.
        assertEquals("上传成功", host.toast());
    }

    /**
     * The check box of one row in a record list.
     */
    private CheckBox tick(String list, int position) {
        return (CheckBox) Steps.row(host, list, position, "cb_content");
    }

    /** Job 7: after payment the note and pictures, no record yet: the three record pages, then the booked dialog leads to the consulting room. */
    @Test
    public void noteAndRecordAfterPayment() throws Exception {
        Steps.open(host, "DR02", "预约咨询");
        host.tap("预约视频咨询");
        // Column 0, row 0 of the booking grid is day 1, 09:00-09:30, as the order's fields confirm
        // below.
        host.click(Steps.slot(host, 0, 0));
        host.click("tv_confirm");
        host.click("layout_next");
        Steps.payResult(host, "weixin", "0", host.server.state().latestPayment());
        assertTrue(host.top() instanceof EditMedicalActivity);
        State.Order order = host.server.state().orders(patient.id).get(0);
        assertEquals(Host.day(1), order.rDate);
        assertEquals("09:00-09:30", order.rTime);

        picture("iv_1", true);
        picture("iv_2", false);
        // Pictures alone are refused; the note is required.
        host.click("tv_sure");
        assertEquals("咨询留言不能为空", host.toast());
        host.type("ed_note", "蛋白尿三个月");
        host.click("tv_sure");
        assertEquals("蛋白尿三个月", order.diseaseDesc);
        // Both picture ids are stored joined by "|", and the server holds non-empty bytes for the
        // first one.
        assertEquals(2, order.imgWrapList.split("\\|").length);
        assertTrue(host.server.state().file(order.imgWrapList.split("\\|")[0]).length > 0);

        // no record yet: straight to the first record page
        assertTrue(host.top() instanceof PeopleFile1Activity);
        // With no earlier record, the flow skips any copy prompt and opens the first page with a
        // toast.
        assertEquals("暂无病历记录", host.toast());
        host.type("et_RealName", "赵敏");
        // The month is passed 1-based; pickDate subtracts 1 for the dialog.
        Steps.pickDate(host, "tv_Birthday", 1980, 5, 17);
        host.tap("下一步");
        // Sex is required before the first page moves on.
        assertEquals("请选择性别", host.toast());
        host.click("rb_woman");
        ((Spinner) host.find("sp_MaritalStatus")).setSelection(1);
        host.settle();
        host.tap("下一步");

        assertTrue(host.top() instanceof PeopleFile2Activity);
        ((Spinner) host.find("sp_bloodtype")).setSelection(3);
        host.settle();
        host.tap("下一步");

        assertTrue(host.top() instanceof PeopleFile3Activity);
        // Row 0 of the drug list is saved as "DA1", and the ed_other text is appended after it,
        // giving "DA1|花粉|".
        host.click(tick("rcv_drughistory", 0));
        host.click(tick("rcv_PastHistory", 1));
        host.type("ed_other", "花粉");
        Steps.pickDate(host, "tv_oprationtime", 2015, 3, 2);
        host.tap("提交");
        assertTrue(host.texts().contains("您已成功预约，请等待专家发起咨询。"));

        Map<String, String> record = host.server.state().records(patient.id).get(0);
        assertEquals(order.id, record.get("F_VisitOrderID"));
        assertEquals("赵敏", record.get("F_PatientName"));
        // Dates are saved with the time 00:00:00 appended.
        assertEquals("1980-05-17 00:00:00", record.get("F_Birthday"));
        // rb_woman is saved as "1".
        assertEquals("1", record.get("F_Sex"));
        assertEquals("M2", record.get("F_MaritalStatus"));
        assertEquals("BO", record.get("F_BloodType"));
        assertEquals("DA1|花粉|", record.get("F_DrugAllergyHistory"));
        assertEquals("PH2|", record.get("F_PastHistory"));
        assertEquals("2015-03-02 00:00:00", record.get("F_OperationDate"));

        // Confirming the booked dialog opens the consulting room.
        host.tap("确定");
        assertTrue(host.top() instanceof CounsellingRoomActivity);
    }

    /** Job 7 with a record from an earlier consultation: the pages show it and keep what is not changed. */
    @Test
    public void lastRecordModified() {
        // An ended earlier order whose record holds five fields; the pages are expected to show
        // these and keep them.
        State.Order earlier = host.server.state().placeOrder(patient.id, "S0202", Host.day(-30), "09:00-09:30");
        host.server.state().endConsultation(earlier.id);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("F_PatientName", "赵敏");
        fields.put("F_Sex", "1");
        fields.put("F_MaritalStatus", "M2");
        fields.put("F_BloodType", "BB");
        fields.put("F_DrugAllergyHistory", "DA2|花粉|");
        host.server.state().addRecord(earlier.id, fields);

        // a paid order, as the pay screen hands it on
        State.Order video = host.server.state().placeOrder(patient.id, "S0103", Host.day(2), "14:00-14:30");
        host.start(new Intent(RuntimeEnvironment.getApplication(), EditMedicalActivity.class)
                .putExtra("money", "80.0").putExtra("orderId", video.id));
        host.type("ed_note", "复查");
        host.click("tv_sure");
        // Choosing to modify opens the record pages filled from the earlier record.
        host.tap("修改");
        assertEquals("赵敏", host.text("et_RealName"));
        // The stored "M2" shows as position 1 of the marital spinner, and "BB" shows as position 1
        // of the blood type spinner.
        assertEquals(1, ((Spinner) host.find("sp_MaritalStatus")).getSelectedItemPosition());
        host.tap("下一步");
        assertEquals(1, ((Spinner) host.find("sp_bloodtype")).getSelectedItemPosition());
        host.tap("下一步");
        // "DA2|花粉|" ticks row 1 of the drug list and puts the text part into ed_other.
        assertTrue(tick("rcv_drughistory", 1).isChecked());
        assertEquals("花粉", host.text("ed_other"));
        host.tap("提交");
        List<Map<String, String>> records = host.server.state().records(patient.id);
        // Submitting without changes writes a record for the new order that keeps each earlier
        // value.
        assertEquals(video.id, records.get(0).get("F_VisitOrderID"));
        assertEquals("M2", records.get(0).get("F_MaritalStatus"));
        assertEquals("BB", records.get(0).get("F_BloodType"));
        assertEquals("DA2|花粉|", records.get(0).get("F_DrugAllergyHistory"));
    }
}
