package com.pelnodor.nephrologypatient.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnodor.nephrologypatient.Host;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import server.State;

/** The steps the profile tests share: a signed-in patient, finished consultations, list rows and pulls. */
abstract class MineSteps {
    static final String PHONE = "13800000001";
    Host host;
    State.Patient me;

    @Before
    public void setUp() {
        host = new Host();
        me = host.signIn(PHONE);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A finished consultation with the doctor's diagnosis, as the doctor's app leaves it. */
    State.Order consulted(String service, String diagnosis) {
        State s = host.server.state();
        State.Order o = s.placeOrder(me.id, service, Host.day(0), "10:00");
        s.startConsultation(o.id);
        s.endConsultation(o.id);
        s.writeDiagnosis(o.id, diagnosis);
        return o;
    }

    RecyclerView list(String id) {
        return (RecyclerView) host.find(id);
    }

    int count(String id) {
        return list(id).getAdapter().getItemCount();
    }

    /** The texts of each row of a list that shows, one string per row. */
    List<String> rows(String id) {
        RecyclerView rv = list(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join(" ", Host.texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** A shown row of a list, or the view of this id in it. */
    View row(String listId, int index, String viewId) {
        View r = list(listId).getChildAt(index);
        return viewId == null ? r : r.findViewById(host.id(viewId));
    }

    /** Pulls the list down (refresh) or up (load more). */
    void pull(boolean down) {
        host.pull(host.find("ptrLayout"), down);
    }
}
