// Stand-in for the JiaoZi video player's JzvdStd: a plain video area that keeps its source and play state; it renders no video.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class JzvdStd extends FrameLayout {

    private String url;
    private boolean playing;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playing = url != null && !playing;
            }
        });
    }

    public void setUp(String url, String title, int screen) {
        this.url = url;
        playing = false;
    }

    public void pause() {
        playing = false;
    }
}
