/*
 * Acts as a top-level view node processor. Instead of visiting a root's children, it visits the
 * distinct root views of all tracked sessions, ordered by depth, and passes each one to the
 * visitor together with the wrapped delegate processor. Its own state is zero bounds plus device
 * info.
 */
package viet.dev.apps.hotgirloffline;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class RootViewTracker implements ViewNodeProcessor {
    public final ViewNodeProcessor delegate;

    public RootViewTracker(ViewNodeProcessor delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getState(View rootView) {
        JSONObject state = JsonHelper.newBounds(0, 0, 0, 0);
        JsonHelper.putDeviceInfo(state, DeviceInfoProvider.get());
        return state;
    }

    public ArrayList<View> collectRootViews() {
        ArrayList<View> arrayList = new ArrayList<>();
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry != null) {
            Collection<TrackedSession> sessions = registry.getSessions();
            // Roots are compared by identity, so two sessions whose views share one root add it
            // only once; the map's capacity is sized from the session count.
            IdentityHashMap identityHashMap = new IdentityHashMap((sessions.size() * 2) + 3);
            for (TrackedSession session : sessions) {
                View view = session.getView();
                if (view != null && ViewHelper.isUsable(view)) {
                    View rootView = view.getRootView();
                    if (rootView != null && !identityHashMap.containsKey(rootView)) {
                        identityHashMap.put(rootView, rootView);
                        float depth = ViewHelper.getDepth(rootView);
                        // Insert so that the list stays ordered by depth.
                        int size = arrayList.size();
                        // Walks back from the end past roots of greater depth. With depths [1, 3]
                        // and a new root of depth 2, size stops at 1 and the list becomes [1, 2,
                        // 3]. Roots of equal depth keep the order in which their sessions were
                        // seen.
                        while (size > 0 && ViewHelper.getDepth(arrayList.get(size - 1)) > depth) {
                            size--;
                        }
                        arrayList.add(size, rootView);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public void iterateChildren(View rootView, JSONObject config, ViewNodeProcessor.ChildVisitor callback, boolean firstFlag, boolean secondFlag) {
        Iterator<View> it = collectRootViews().iterator();
        while (it.hasNext()) {
            callback.visit(it.next(), this.delegate, config, secondFlag);
        }
    }
}
