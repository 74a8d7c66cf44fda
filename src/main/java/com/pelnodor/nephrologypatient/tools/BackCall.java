package com.pelnodor.nephrologypatient.tools;

/**
 * 列表项点击回调：which 为控件 id，obj 为位置等数据
 */
public class BackCall {
    public void deal(int which, Object... obj) {
    }
}
