// Stand-in for ultra-ptr's PtrHandler (load-more variant): decides whether a pull down may start and starts the refresh.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
