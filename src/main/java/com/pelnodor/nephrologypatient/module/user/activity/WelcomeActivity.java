/*
 * Runs the app's welcome screen. On launch it fetches the latest version from the server and
 * compares it with the installed version name; if the installed one is older and a store flag asks
 * for it, a blocking update dialog is shown, otherwise a first-use privacy dialog appears or the
 * flow goes straight to next(). next() asks for permissions, enables swipe handling and downloads
 * three guide images off the main thread into the ViewFlipper. Swipes page through the images, and
 * a tap on the third one opens LoginActivity.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserGuidedGraph;
import com.pelnodor.nephrologypatient.module.user.network.response.GetVersionNumber;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.utils.AppUpdateUtil;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    @BindView(R.id.viewFlipper)
    ViewFlipper flipper;

    /**
     * Filled from the version response; the three flags are later passed to
     * AppUpdateUtil.updateApp when the user confirms the update.
     */
    String VersionNumber, VersionSpecification, ISBaidu, ISTencent, ISAli;
    private Context mContext;
    /**
     * Read from the "isFirstUse" preference, which defaults to true until the privacy dialog is
     * accepted.
     */
    private boolean isFirstUse = true;
    private boolean isNew = true;

    //activity相关
    private String tag = "WelcomActivity";
    /**
     * Stays null until next() runs, so onTouchEvent ignores touches while the dialogs or requests
     * are still pending.
     */
    private GestureDetector gestureDetector = null;
    private float startX;

    /**
     * Sent as the "Platform" parameter of the version request.
     */
    String Platform = "1";

    @Override
    protected int getContentView() {
        // requestWindowFeature only takes effect before the content view is set, so this hook has
        // to run before the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        return R.layout.welcome_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task, the app is already running beneath it, so
        // it finishes before any binding or request is made.
        if (!isTaskRoot()) {
            finish();
            return;
        } else {
            ButterKnife.bind(this);
            mContext = this;
            getVersionNumber();
        }
    }

    private void getVersionNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("Platform", Platform);
        // The sign is computed over the map before "sign" itself is added, so the signature covers
        // only the real parameters.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetVersionNumber(map, new MyCallBack<GetVersionNumber>(mContext) {
            @Override
            public void onSuccessful(GetVersionNumber getVersionNumber) {
                if (getVersionNumber.getErrCode() == 0) {
                    VersionNumber = getVersionNumber.getResponse().getVersionNumber();
                    VersionSpecification = getVersionNumber.getResponse().getVersionSpecification();
                    ISBaidu = getVersionNumber.getResponse().getISBaidu();
                    ISTencent = getVersionNumber.getResponse().getISTencent();
                    ISAli = getVersionNumber.getResponse().getISAli();
                    // The installed version name is compared segment by segment against the
                    // server's version.
                    String code = AppUpdateUtil.getAppVersionName(mContext);
                    // An installed version equal to or newer than the server's goes straight to
                    // the first-use check.
                    if (compareVersion(code, VersionNumber) >= 0) {
                        isFirstUse = PreferenceUtils.getPrefBoolean(mContext, "isFirstUse", true);
                        if (isFirstUse) {
                            showPrivacyDialog();
                        } else {
                            next();
                        }
                    } else if (ISBaidu.equals("1") || ISTencent.equals("1") || "1".equals(ISAli)) {
                        showUpdateDialog(VersionSpecification);
                    } else {
                        isFirstUse = PreferenceUtils.getPrefBoolean(mContext, "isFirstUse", true);
                        if (isFirstUse) {
                            showPrivacyDialog();
                        } else {
                            next();
                        }
                    }
                } else {
                    // On a server error only a toast is shown and the screen stays without images
                    // or dialogs.
                    RxToast.normal(getVersionNumber.getErrMsg());
                }

            }
        });
    }

    /**
     * 按点分的各段比较版本号，段内数字长的更大，例如 1.10 大于 1.9
     */
    private static int compareVersion(String a, String b) {
        // Example: "1.10" against "1.9" has equal first segments, then "10" is longer than "9",
        // giving 1. "1.2" against "1.2.1" matches until y runs out, giving 2 - 3 = -1.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < x.length && i < y.length; i++) {
            // A longer segment counts as bigger; segments of the same length compare as strings,
            // so "2" against "3" gives a negative value.
            int d = x[i].length() != y[i].length() ? x[i].length() - y[i].length() : x[i].compareTo(y[i]);
            if (d != 0) {
                return d;
            }
        }
        return x.length - y.length;
    }

    public void showUpdateDialog(String message) {
        RxDialog dialog = new RxDialog(WelcomeActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_title_sure_false, null);
        TextView tv_titleshow = (TextView) view.findViewById(R.id.tv_titleshow);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView textView10 = (TextView) view.findViewById(R.id.textView10);

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        // The message is the VersionSpecification text from the version response.
        tv_titleshow.setText(" " + message);
        textView10.setVisibility(View.GONE);
        tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
        tv_cancle.setVisibility(View.GONE);
        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While updateApp returns true the dialog stays open; false swaps it for the
                // fallback message dialog.
                boolean isComplete = AppUpdateUtil.updateApp(mContext, ISBaidu, ISAli, ISTencent);
                if (!isComplete) {
                    dialog.dismiss();
                    showMessageDialog();
                }
            }
        });
        tv_title.setText("为了确保正常使用【示例应用用户端】，请点击【确定】自动更新。");

        dialog.setContentView(view);
        // Not cancelable, so Back cannot dismiss the update prompt and skip it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shown when no update could be started; both buttons close the dialog and finish the
     * activity, which ends the welcome flow.
     */
    public void showMessageDialog() {
        RxDialog dialog = new RxDialog(WelcomeActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        iv_logo.setVisibility(View.GONE);
        tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        tv_title.setText("请安装应用宝、百度手机助手、豌豆荚、PP助手安卓版或淘宝手机助手进行软件更新操作");
        dialog.setContentView(view);
        dialog.show();
    }


    public void requestAllPower() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // Asks for every listed permission at once with request code 0.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    public void next() {
        requestAllPower();
        //初始化手势检测组件
        gestureDetector = new GestureDetector(this);
        getUserGuidedGraph();
    }

    private void getUserGuidedGraph() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetUserGuidedGraph(map, new MyCallBack<GetUserGuidedGraph>(mContext) {
            @Override
            public void onSuccessful(GetUserGuidedGraph getUserGuidedGraph) {
                if (getUserGuidedGraph.getErrCode() == 0) {
                    String UserPic1 = getUserGuidedGraph.getResponse().getUserPic1();
                    String UserPic2 = getUserGuidedGraph.getResponse().getUserPic2();
                    String UserPic3 = getUserGuidedGraph.getResponse().getUserPic3();

                    // The three response pictures fill slots 0 to 2 in order, which becomes their
                    // order in the flipper.
                    photos[0] = UserPic1;
                    photos[1] = UserPic2;
                    photos[2] = UserPic3;
                    // A new task is created on each call because an AsyncTask instance can be
                    // executed only once.
                    new BackgroundAsyncTask().execute();
                } else {
                    RxToast.normal(getUserGuidedGraph.getErrMsg());
                }
            }
        });
    }

    public String[] photos = new String[3];

    private class BackgroundAsyncTask extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Drawables are keyed by their slot index as a string, so onPostExecute can add them in
         * the same order.
         */
        Map<String, Drawable> imagesMap = new HashMap<>();
        /**
         * Counts the slots processed in the background and sets how many ImageViews onPostExecute
         * creates.
         */
        int photosCounter = 0;

        protected void onPreExecute() {
        }

        /**
         * The downloads run off the main thread, where Android would refuse network access.
         */
        protected Integer doInBackground(Integer... arg0) {
            for (int i = 0; i < photos.length; i++) {
                // A failed download or decode leaves a null drawable in the map, which later
                // becomes an empty ImageView.
                Drawable image = ImageOperations(photos[i]);
                imagesMap.put(String.valueOf(i), image);
                photosCounter++;
                if (i == 2) {
                    break;
                }
            }
            return null;
        }

        protected void onProgressUpdate(Integer... a) {
        }

        /**
         * Runs on the UI thread after doInBackground, so adding views to the flipper is allowed
         * here.
         */
        protected void onPostExecute(Integer result) {
            for (int i = 0; i < photosCounter; i++) {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setImageDrawable(imagesMap.get(String.valueOf(i)));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                flipper.addView(imageView);
            }
        }
    }

    public static Drawable ImageOperations(String url) {
        Drawable d = null;
        // try-with-resources closes the stream after decoding; URL or IO errors are swallowed and
        // null is returned.
        try (InputStream in = (InputStream) fetch(url)) {
            d = Drawable.createFromStream(in, "src");
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }
        return d;
    }

    public static Object fetch(String address) throws MalformedURLException, IOException {
        URL url = new URL(address);
        // ImageOperations casts the returned content to an InputStream.
        Object content = url.getContent();
        return content;
    }

    /**
     * Shows the privacy page in a WebView with a decline button that closes the activity and an
     * accept button that continues the flow.
     */
    private void showPrivacyDialog() {
        RxDialog dialog = new RxDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_web_sites, null);
        WebView web_view = view.findViewById(R.id.web_view);
        WebSettings wb=web_view.getSettings();
        wb.setJavaScriptEnabled(true);//设置能执行js脚本，否则页面可能不能正常显示
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//针对文本节点
        wb.setDefaultTextEncodingName("UTF-8");//设置编码
        wb.setAppCacheEnabled(true);
        wb.setCacheMode(WebSettings.LOAD_DEFAULT);
        web_view.getSettings().setDefaultTextEncodingName("utf-8") ;
        web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadsImagesAutomatically(true);
        // The page loads asynchronously while the dialog is already showing.
        web_view.loadUrl("http://web.example/Privacy.html");
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before next() so later launches skip this dialog; declining
                // leaves it true, so the dialog returns next time.
                PreferenceUtils.setPrefBoolean(WelcomeActivity.this, "isFirstUse", false);
                next();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 创建以指定资源为背景的ImageView
     *
     * @param resId
     * @return
     */
    private ImageView getImageView(int resId) {
        ImageView image = new ImageView(this);
        image.setBackgroundResource(resId);
        return image;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Example: a fling from x=500 to x=300 gives 200, over the 120 pixel threshold, so the
        // next image is shown.
        if (e1.getX() - e2.getX() > 120) {//向左滑动
            flipper.showNext();
        } else if (e1.getX() - e2.getX() < -120) {//向右滑动
            flipper.showPrevious();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {//当启动图显示到最后一张时，点击进入登录页面
        boolean result = false;
        // Only the child at index 2, the third guide image, reacts to a tap.
        if (flipper.getDisplayedChild() % 3 == 0) {
        }
        if (flipper.getDisplayedChild() % 3 == 1) {
        }
        if (flipper.getDisplayedChild() % 3 == 2) {
            // Opens the login screen and finishes this activity, so Back does not return to the
            // welcome screen.
            RxActivityUtils.skipActivityAndFinish(mContext, LoginActivity.class);
            result = true;
        }
        return result;
    }

    /**
     * Touches reach the gesture detector only after next() has created it; until then they are
     * reported as not handled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
