/*
 * Runs the QR-scanning screen end to end for a signed-in patient. Each test builds a camera frame
 * from a generated code and hands it straight to the scanner view. It then checks the toast, the
 * follow recorded in the server state and whether the screen finishes. setUp signs in before
 * starting the scanner, and tearDown stops the host after every test.
 */
package com.pelnodor.nephrologypatient.tie;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.qrcode.ScanQrCodeActivity;
import com.pelnodor.nephrologypatient.qrcode.ZXingView;
import com.pelnodor.nephrologypatient.utils.QRCodeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Following a doctor by scanning the code the doctor's studio page shows. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    /**
     * Width and height in pixels of both the generated code image and the preview frame, so each
     * code pixel maps to exactly one luma byte.
     */
    private static final int SIZE = 240;
    private Host host;
    private State.Patient patient;
    private ScanQrCodeActivity scan;

    @Before
    public void setUp() {
        host = new Host();
        patient = host.signIn("13800000001");
        scan = host.start(ScanQrCodeActivity.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The camera's preview frame (NV21: the grey levels, then neutral colour) of a code, or of a blank card for null. */
    private void showCamera(String text) {
        Bitmap image = text == null ? null : QRCodeUtil.createQRImage(text, SIZE, SIZE);
        // An NV21 frame is a full luma plane plus a half-size interleaved chroma plane. For
        // 240x240 that is 57600 + 28800 = 86400 bytes. Filling everything with 128 leaves the
        // chroma neutral, and the loop then overwrites only the luma part.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < SIZE * SIZE; i++) {
            // The index runs row by row: i % SIZE is the column and i / SIZE the row, so i = 241
            // reads pixel (1, 1). A null image gives an all-white card.
            int c = image == null ? Color.WHITE : image.getPixel(i % SIZE, i / SIZE);
            // Integer luma with weights 299/587/114 per thousand. White gives (255*1000)/1000 =
            // 255, stored as the byte -1, whose unsigned value is 255.
            nv21[i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
        }
        ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(nv21, SIZE, SIZE);
        // The tests read the toast, the top screen and the server state only after this call.
        host.settle();
    }

    @Test
    public void scanningADoctorsCodeFollowsTheDoctor() {
        // The vcode in the code's query string is what the server state resolves. Here 900002 must
        // lead to the follow of DR02 checked below.
        showCamera("http://web.clinic.example/wapyh?vcode=900002");
        assertEquals("关注成功", host.toast());
        assertTrue(host.server.state().follows(patient.id, "DR02"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void frameWithoutACodeKeepsScanningAndAnUnknownCodeIsRefused() {
        // A blank frame yields neither a toast nor a finish, so the scanner stays on top and keeps
        // scanning.
        showCamera(null);
        assertNull(host.toast());
        assertSame(scan, host.top());

        // An unknown vcode still ends the scan: the screen finishes with a refusal toast and no
        // follow is recorded.
        showCamera("http://web.clinic.example/wapyh?vcode=123456");
        assertEquals("医生不存在", host.toast());
        assertTrue(scan.isFinishing());
        assertFalse(host.server.state().follows(patient.id, "DR02"));
    }
}
