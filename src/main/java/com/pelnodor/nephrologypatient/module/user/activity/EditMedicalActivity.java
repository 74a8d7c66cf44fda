/*
 * Lets the user write a consultation note, attach up to nine images in numbered slots, and then
 * save them against an order before moving on to the medical-record flow. Tapping a slot stores
 * its number in mType and opens a chooser. The chosen camera or gallery image comes back in
 * onActivityResult, where it is shown in that slot and uploaded as base64. The server URL is kept
 * in the slot's path field. On confirm, the non-empty slot URLs are joined with "|" and sent with
 * the note and the intent's orderId. On success, a chain of calls looks up the user's last medical
 * record and then either opens profile editing or copies that record and leaves for another
 * screen.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyCheckBox;
import com.github.customview.MyEditText;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.activity.PeopleFile1Activity;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetUpdateImage;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCopyLastMedicalRecordBean;
import com.pelnodor.nephrologypatient.module.user.network.response.GetFindLastMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetMemorandumBean;
import com.pelnodor.nephrologypatient.tools.BitmapTools;
import com.pelnodor.nephrologypatient.tools.ImageUtils;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class EditMedicalActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult. onActivityResult switches on the camera and
     * gallery codes. REQUEST_CROP is what the two crop methods launch with, and it has no case of
     * its own there, so it falls to the default branch.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 101;
    private static final int REQUEST_CROP = 102;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.iv_7)
    ImageView iv7;
    @BindView(R.id.iv_8)
    ImageView iv8;
    @BindView(R.id.iv_9)
    ImageView iv9;
    @BindView(R.id.ed_note)
    MyEditText edNote;
    /**
     * Rebuilt from the slot URLs on every confirm press; each non-empty URL is followed by "|", so
     * slots 1 and 3 holding "a" and "c" give "a|c|".
     */
    private String path = "";
    /**
     * Server URL of the uploaded image for each slot; an empty string means no upload has
     * succeeded for that slot yet.
     */
    private String path1 = "";
    private String path2 = "";
    private String path3 = "";
    private String path4 = "";
    private String path5 = "";
    private String path6 = "";
    private String path7 = "";
    private String path8 = "";
    private String path9 = "";
    private String pathTitle = "";
    private Dialog photoDialog;
    /**
     * Slot number "1" to "9", set by the slot click before the chooser opens and read again when
     * the picker result arrives, so it must not change between those two points.
     */
    private String mType;
    /**
     * Written by gallery() and by the camera branch of onActivityResult; the camera branch reads
     * the image back through it.
     */
    private Uri imageUri;
    private Uri mCutUri;


    @Override
    protected int getContentView() {
        return R.layout.act_edit_medical;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes after super.onCreate so the views the @BindView fields refer to can be
        // found.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_sure, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7, R.id.iv_8, R.id.iv_9})
    public void onViewClicked(View view) {
        // Dispatches back, confirm, and the nine image slots that share one handler.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Reset first; otherwise a second confirm press would append the same URLs again.
                path = "";
                // An empty note stops here with a toast, before any request is sent.
                if (RxDataUtils.isNullString(edNote.getText().toString())) {
                    RxToast.normal("咨询留言不能为空");
                    return;
                }
                // Visits slots 1 to 9 in order, so the joined string keeps slot order and skips
                // empty slots; with no uploads at all, path stays "".
                for (int i = 1; i < 10; i++) {
                    switch (i) {
                        case 1:
                            if (!path1.equals("")) {
                                path = path + path1 + "|";
                            }
                            break;
                        case 2:
                            if (!path2.equals("")) {
                                path = path + path2 + "|";
                            }

                            break;
                        case 3:
                            if (!path3.equals("")) {
                                path = path + path3 + "|";
                            }

                            break;
                        case 4:
                            if (!path4.equals("")) {
                                path = path + path4 + "|";
                            }
                            break;
                        case 5:
                            if (!path5.equals("")) {
                                path = path + path5 + "|";
                            }
                            break;
                        case 6:
                            if (!path6.equals("")) {
                                path = path + path6 + "|";
                            }
                            break;
                        case 7:
                            if (!path7.equals("")) {
                                path = path + path7 + "|";
                            }

                            break;
                        case 8:
                            if (!path8.equals("")) {
                                path = path + path8 + "|";
                            }

                            break;
                        case 9:
                            if (!path9.equals("")) {
                                path = path + path9 + "|";
                            }

                            break;
                    }
                }
                System.out.println(path);
                String Payments = PreferenceUtils.getPrefString(getApplication(), "money", "");
                Bundle bundle = new Bundle();
                bundle.putString("money", Payments);
                bundle.putString("from", "Consultation");
                bundle.putString("DiseaseDesc", edNote.getText().toString());
                bundle.putString("ImgWrapList", path);
                // GetMemorandum reads the path field built just above, so it must run after the
                // loop.
                GetMemorandum();
                break;
            case R.id.iv_1:
                // Each slot case only records its number; the upload and display happen later, in
                // onActivityResult.
                mType = "1";
                showPhotoDialog();
                break;
            case R.id.iv_2:
                mType = "2";
                showPhotoDialog();
                break;
            case R.id.iv_3:
                mType = "3";
                showPhotoDialog();
                break;

            case R.id.iv_4:
                mType = "4";
                showPhotoDialog();
                break;
            case R.id.iv_5:
                mType = "5";
                showPhotoDialog();
                break;
            case R.id.iv_6:
                mType = "6";
                showPhotoDialog();
                break;
            case R.id.iv_7:
                mType = "7";
                showPhotoDialog();
                break;

            case R.id.iv_8:
                mType = "8";
                showPhotoDialog();
                break;
            case R.id.iv_9:
                mType = "9";
                showPhotoDialog();
                break;
        }
    }

    /**
     * Filled from the launching intent inside GetMemorandum. GetCopyLastMedicalRecord and
     * modifyPeopleMessage read this field, so they depend on GetMemorandum having run first.
     */
    String orderId = "";

    /**
     * 病历备注保存
     */
    private void GetMemorandum() {
        // Uses the "orderId" extra of the intent that started this activity; if the extra is
        // absent this is null.
        orderId = getIntent().getStringExtra("orderId");
        Map<String, String> map = new HashMap<>();
        map.put("DiseaseDesc", edNote.getText().toString());
        map.put("KeyID", orderId);
        map.put("ImgWrapList", path);
        // Error code 0 continues the flow with the last-record lookup; any other code only shows
        // the server message and leaves the user on this screen.
        ApiRequest.GetMemorandum(map, new MyCallBack<GetMemorandumBean>(mContext) {
            @Override
            public void onSuccessful(GetMemorandumBean response) {
                if (response.getErrCode() == 0) {
                    getFindLastMedicalRecord();
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 复制上次病历
     */
    public void GetCopyLastMedicalRecord() {
        // Copies the user's last medical record onto this order, keyed by the stored user_id.
        Map<String, String> map = new HashMap<>();
        map.put("orderID", orderId);
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        // The signature is computed over the map before "sign" is added, so it covers only orderID
        // and keyID.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetCopyLastMedicalRecord(map, new MyCallBack<GetCopyLastMedicalRecordBean>(mContext) {

            @Override
            public void onSuccessful(GetCopyLastMedicalRecordBean response) {
                int ErrCode = response.getErrCode();
                if (ErrCode == 0) {
                    // Shows a dialog with a single button; the next screen is chosen only when
                    // that button is pressed.
                    showNoCancelNormalAlertDialog("您已成功预约，请等待专家发起咨询。", new OnAlertDialogClickListener() {
                        @Override
                        public void onSureClick() {
                            // A stored service name containing "电话咨询" goes to MainActivity with
                            // form=payPhone; any other value, including the empty default, goes to
                            // CounsellingRoomActivity.
                            if(PreferenceUtils.getPrefString(EditMedicalActivity.this, "DoServiceName","").contains("电话咨询")){
                                Bundle bundle = new Bundle();
                                bundle.putString("form", "payPhone");
                                RxActivityUtils.skipActivity(mContext, MainActivity.class, bundle);
                            }else{
                                RxActivityUtils.skipActivity(EditMedicalActivity.this, CounsellingRoomActivity.class);
                            }
                            // Finishes this activity after starting the next one, so going back
                            // does not return to this form.
                            finish();
                        }

                        @Override
                        public void onCancelClick() {

                        }

                    });
                } else {
                    RxToast.warning(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 查询上次病历 message
     */
    public void getFindLastMedicalRecord() {
        Map<String, String> map = new HashMap<>();
        // An empty default is used if no user_id has been saved.
        String keyID = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("keyID", keyID);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        // Calls the ApiRequest in the response package, not the imported one from the mine module.
        com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest.GetFindLastMedicalRecord(map, new MyCallBack<GetFindLastMedicalRecord>(mContext) {

            @Override
            public void onSuccessful(GetFindLastMedicalRecord response) {
                // A null response is handled like an error: the user is sent straight to profile
                // editing.
                if (response != null && response.getErrCode() == 0) {
                    // "修改" opens profile editing; "不修改" copies the last record instead.
                    showNormalAlertDialog("是否需要修改病历基础资料？", "修改", "不修改", new OnAlertDialogClickListener() {
                        @Override
                        public void onSureClick() {
                            modifyPeopleMessage();
                        }

                        @Override
                        public void onCancelClick() {
                            //复制上次病历
                            GetCopyLastMedicalRecord();
                        }
                    });
                } else {
                    modifyPeopleMessage();
                }
            }
        });
    }

    /**
     * 修改病历基础资料
     */
    public void modifyPeopleMessage() {
        // Hands the order id to PeopleFile1Activity; the code here does not finish this activity.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        RxActivityUtils.skipActivity(this, PeopleFile1Activity.class, bundle);
    }

    private void showPhotoDialog() {
        // A new dialog is built on every call and stored in photoDialog, so the permission
        // callback can dismiss the dialog that is currently open.
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_choose, null);
        MyCheckBox btnPic = (MyCheckBox) view.findViewById(R.id.btn_pic);
        MyCheckBox btnCamera = (MyCheckBox) view.findViewById(R.id.btn_camera);
        MyTextView btnCancel = (MyTextView) view.findViewById(R.id.btn_cancel);
        btnPic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // This button starts the camera. It needs camera, write and read storage
                // permissions all granted; otherwise it requests them with code 1, and
                // onRequestPermissionsResult picks the flow up from there.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    photoDialog.dismiss();
                    camera();

                } else {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        // 点击弹出系统图库选择头像
        btnCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // This button starts the gallery. It needs only write storage permission and
                // requests it with code 2 when missing.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    photoDialog.dismiss();
                    gallery();
                }
            }
        });
        // 取消选择头像
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View paramView) {
                photoDialog.dismiss();
            }
        });
        photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        photoDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = photoDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window vertically by the full display height.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        photoDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
    }

    /**
     * 从相册获取图片
     */
    private void gallery() {
        // A fixed file in external storage, deleted and recreated empty on every call. The picked
        // image itself is later read from the result intent's data URI.
        File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        imageUri = Uri.fromFile(outputImage);
        //启动相册
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            // An IOException here is only printed, and the picker still launches.
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ACTION_PICK on the external images collection lets the user choose an existing image.
        Intent intent1 = new Intent(Intent.ACTION_PICK, null);
        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent1, REQUEST_GALLERY);
    }

    /**
     * 用相机的拍照获取图片
     */
    private void camera() {
        Uri imageuri;
        // 新建一个文件来存相机拍摄的照片
        File outputfile = new File(getExternalCacheDir(), "output.png");
        try {
            if (outputfile.exists()) {
                outputfile.delete();
            }
            outputfile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 启动相机
        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageuri = FileProvider.getUriForFile(EditMedicalActivity.this, "com.pelnodor.nephrologypatient" + ".fileProvider", outputfile);
        } else {
            imageuri = Uri.fromFile(outputfile);
        }
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        startActivityForResult(intent2, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the slot image and its URL unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    try {
                        // Rebuilds the URI from the same fixed cache file name that camera() wrote
                        // to, because the camera returns no data URI when EXTRA_OUTPUT is set.
                        String path = getExternalCacheDir().getPath();
                        String name = "output.png";
                        File camerafile = new File(path, name);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(EditMedicalActivity.this, "com.pelnodor.nephrologypatient" + ".fileProvider", camerafile);
                        } else {
                            imageUri = Uri.fromFile(camerafile);
                        }
                        // 将资源图片格式转换成bitmap,通过流转换
                        Bitmap oldBitmap = ImageUtils.readBitMap(getContentResolver().openInputStream(imageUri));
                        // 质量压缩
                        Bitmap bitmap = ImageUtils.comp(oldBitmap);
                        // mType picks which slot shows the image. A value outside "1" to "9"
                        // updates no view, but the upload below still runs.
                        if (mType.equals("1")) {
                            iv1.setImageBitmap(bitmap);
                        } else if (mType.equals("2")) {
                            iv2.setImageBitmap(bitmap);
                        } else if (mType.equals("3")) {
                            iv3.setImageBitmap(bitmap);
                        } else if (mType.equals("4")) {
                            iv4.setImageBitmap(bitmap);
                        } else if (mType.equals("5")) {
                            iv5.setImageBitmap(bitmap);
                        } else if (mType.equals("6")) {
                            iv6.setImageBitmap(bitmap);
                        } else if (mType.equals("7")) {
                            iv7.setImageBitmap(bitmap);
                        } else if (mType.equals("8")) {
                            iv8.setImageBitmap(bitmap);
                        } else if (mType.equals("9")) {
                            iv9.setImageBitmap(bitmap);
                        }
                        // The slot number is passed by value, so the upload result lands in this
                        // slot even if mType changes before the response arrives.
                        postUserPhotoEditToNet(bitmap, mType);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

                case REQUEST_GALLERY:
                    // 获取从相册传过来的路径，转化成bitmap
                    if (data != null) {
                        try {
                            // The gallery result's data URI is read directly, not the
                            // output_image.jpg file created in gallery().
                            Bitmap oldBitmap = ImageUtils.readBitMap(getContentResolver().openInputStream(data.getData()));
                            Bitmap bitmap = ImageUtils.comp(oldBitmap);
                            if (mType.equals("1")) {
                                iv1.setImageBitmap(bitmap);
                            } else if (mType.equals("2")) {
                                iv2.setImageBitmap(bitmap);
                            } else if (mType.equals("3")) {
                                iv3.setImageBitmap(bitmap);
                            } else if (mType.equals("4")) {
                                iv4.setImageBitmap(bitmap);
                            } else if (mType.equals("5")) {
                                iv5.setImageBitmap(bitmap);
                            } else if (mType.equals("6")) {
                                iv6.setImageBitmap(bitmap);
                            } else if (mType.equals("7")) {
                                iv7.setImageBitmap(bitmap);
                            } else if (mType.equals("8")) {
                                iv8.setImageBitmap(bitmap);
                            } else if (mType.equals("9")) {
                                iv9.setImageBitmap(bitmap);
                            }
                            postUserPhotoEditToNet(bitmap, mType);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Reached when the picker returns OK without an intent; the slot stays
                        // unchanged.
                        Toast.makeText(this, "打开图库失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    //返回图片路径
    private void postUserPhotoEditToNet(Bitmap bitmap, String type) {
        // Uploads the bitmap as a base64 string.
        String file = BitmapTools.getBitmapStrBase64(bitmap);
        Random rnd = new Random();
        // Gives a name prefix from 0 to 9999, so for example 4821 yields "4821image.png".
        int rndInt = rnd.nextInt(10000);
        Map<String, String> map = new HashMap<>();
        map.put("Base64Str", file);
        map.put("saveName", rndInt + "image.png");
        map.put("type", "1");
        // The signature covers Base64Str, saveName and type, and is added last.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.UploadImg(map, new MyCallBack<GetUpdateImage>(mContext) {

            @Override
            public void onSuccessful(GetUpdateImage response) {

                // A null response is ignored silently; a non-zero error code shows the message and
                // keeps the slot's previous URL.
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        RxToast.success(response.getErrMsg());
                        // Stores the returned image URL in the field for the slot that started
                        // this upload; later confirm presses join these fields.
                        if (type.equals("1")) {
                            path1 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("2")) {
                            path2 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("3")) {
                            path3 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("4")) {
                            path4 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("5")) {
                            path5 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("6")) {
                            path6 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("7")) {
                            path7 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("8")) {
                            path8 = response.getResponse().getImgUrl();
                        }
                        if (type.equals("9")) {
                            path9 = response.getResponse().getImgUrl();
                        }
                    } else {
                        RxToast.normal(response.getErrMsg());
                    }
                }

            }
        });

    }

    /**
     * 裁剪来自相册的图片
     */
    private void cropGallery(Uri uri) {
        try {
            // Builds a crop request for the given image: square aspect, 200 by 200 output, JPEG,
            // written to cutcamera.png in the external storage root, and launched with
            // REQUEST_CROP.
            Intent intent = new Intent("com.android.camera.action.CROP");
            File cutfile = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            // The target file is recreated empty each time, so the crop output never mixes with an
            // earlier one.
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();
            Uri cutUri = uri;
            Log.d("", "CutForPhoto: " + cutfile);
            Uri imageuri = Uri.fromFile(cutfile);
            mCutUri = imageuri;
            Log.d("", "mCameraUri: " + mCutUri);
            // 启动裁剪
            // 发送裁剪信号
            intent.putExtra("crop", true);
            // X方向上的比例
            intent.putExtra("aspectX", 1);
            // Y方向上的比例
            intent.putExtra("aspectY", 1);
            // 裁剪区的宽
            intent.putExtra("outputX", 200);
            // 裁剪区的高
            intent.putExtra("outputY", 200);
            //格式一定要设置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
            //图像格式
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("scale", true);
            // return-data false asks for the result to be written to EXTRA_OUTPUT, not returned as
            // a bitmap in the intent.
            intent.putExtra("return-data", false);
            if (cutUri != null) {
                intent.setDataAndType(cutUri, "image/*");
            }
            if (imageuri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
            }
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪来自相机的图片
     */
    private void cropCamera() {
        // Crops the image that camera() saved as output.png in the external cache, with the same
        // output settings and target file as cropGallery.
        String path = getExternalCacheDir().getPath();
        Uri cameraUri;
        try {
            String name = "output.png";
            File cutfile = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();

            // 启动裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");
            File camerafile = new File(path, name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later the source is a FileProvider content URI, so read permission is
                // granted to the crop activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraUri = FileProvider.getUriForFile(EditMedicalActivity.this, "com.pelnodor.nephrologypatient" + ".fileProvider", camerafile);
            } else {
                cameraUri = Uri.fromFile(camerafile);
            }
            Uri imageuri = Uri.fromFile(cutfile);
            mCutUri = imageuri;
            // 发送裁剪信号
            intent.putExtra("crop", true);
            // X方向上的比例
            intent.putExtra("aspectX", 1);
            // Y方向上的比例
            intent.putExtra("aspectY", 1);
            // 裁剪区的宽
            intent.putExtra("outputX", 200);
            // 裁剪区的高
            intent.putExtra("outputY", 200);
            //格式一定要设置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
            //图像格式
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (cameraUri != null) {
                intent.setDataAndType(cameraUri, "image/*");
            }
            if (imageuri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
            }

            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked. For code 1 that is the camera permission, so the camera
        // starts once that is granted, even if the storage grants are still missing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                    // photoDialog is the dialog opened by the most recent showPhotoDialog call,
                    // which made this request.
                    photoDialog.dismiss();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gallery();
                    photoDialog.dismiss();
                }
                break;
            default:
                // Codes other than 1 and 2 are passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
