/*
 * Shows a web page chosen by the "title" intent extra. Two fixed titles load static pages by URL.
 * Any other title fetches about-us HTML from the server, restyles its paragraphs with Jsoup and
 * loads it as inline data into a transparent WebView. initData reads title, which initView sets,
 * so initView must run first.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetAboutObj;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class H5WebSitesActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    String title;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_sites;
    }

    @Override
    protected void initView() {
        initWebView();
        // The caller must pass a "title" extra, since initData calls equals on it.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
    }

    @Override
    protected void initData() {
        // Pages are chosen by exact match on the title text.
        if (title.equals("用户协议")) {
            webView.loadUrl("http://web.example/UserAgreement.html");
        } else if (title.equals("隐私协议")){
            webView.loadUrl("http://web.example/Privacy.html ");
        } else {
            // Any other title, including a missing match, falls through to the about-us content.
            GetAboutUsInfor();
        }
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initWebView(){
        // JavaScript, single-column layout, UTF-8 and the default cache mode apply to every page
        // this screen loads.
        WebSettings wb=webView.getSettings();
        wb.setJavaScriptEnabled(true);
        WebSettings.LayoutAlgorithm algorithm = WebSettings.LayoutAlgorithm.NORMAL;
        wb.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb.setDefaultTextEncodingName("UTF-8");
        wb.setAppCacheEnabled(true);
        wb.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings settings = webView.getSettings();
        //支持JS(必须)
        settings.setJavaScriptEnabled(true);
        //不需要初始焦点
        settings.setNeedInitialFocus(false);
        //支持缩放
        settings.setSupportZoom(true);
        //支持预览主页模式
        settings.setLoadWithOverviewMode (true);
        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取数据成功显示数据
     */
    private void showWebView(String content){
        // Jsoup.parse wraps the returned fragment in a full html, head and body document, so
        // toString later emits a whole page.
        Document doc = Jsoup.parse(content);
        Elements paragraphs = doc.getElementsByTag("p");
        if (paragraphs.size() != 0) {
            for (Element paragraph : paragraphs) {
                // Each paragraph gets these attributes, and setting style replaces any inline
                // style it already had, giving 18px white text on a blue background.
                paragraph.attr("width","100%");
                paragraph.attr("height","auto");
                paragraph.attr("style", "font-size: 18px;line-height:30px;color:white;background-color:#219dd0;");
            }
        }
        String newHtmlContent = doc.toString();


        webView.setBackgroundColor(0);// 设置透明背景
        webView.getBackground().setAlpha(0);
        // With a null base URL, relative links or images in the content have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, newHtmlContent, "text/html", "utf-8", null);


    }

    private void GetAboutUsInfor() {//关于我们
        Map<String, String> map = new HashMap<>();
        // The map holds no other parameters, so the sign is the only value sent.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetAboutUsInfor(map, new MyCallBack<GetAboutObj>(mContext) {
            @Override
            public void onSuccessful(GetAboutObj response) {
                if (response.getErrCode() == 0) {
                    // The aboutus HTML is restyled and displayed by showWebView.
                    showWebView(response.getResponse().getAboutus());
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }


}
