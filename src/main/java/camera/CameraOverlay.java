/*
 * Places camera icons on a map, each one a marker built from a NavigationCameraDescriptor, and
 * keeps overlapping icons from covering each other. addCameraDescriptors picks a side for each
 * descriptor with assignDirection. It then builds a bitmap, either a bubble background combined
 * with an asset icon or the bare icon, cached by type, file and side, and records the descriptor
 * and marker pair in cameraMarkers. refreshMarkers runs from the gesture, scale and camera change
 * listeners once they are registered; it hides overlapping markers and then re-shows hidden ones,
 * but only while visible is true. Markers passed to addMarker form a second list that type 1 icons
 * must not cover, and onDestroy removes every marker, empties both lists and the cache and
 * unregisters the listeners.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import assets.AssetLoader;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.MapGestureListenerAdapter;
import com.didi.map.outer.model.fortysevendblgdgts_2;
import imaging.BitmapDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import navigation.NavigationCameraDescriptor;

public class CameraOverlay implements CameraController {
    public static final String TAG = "CameraDisplay";
    /**
     * Base z-index for a newly added type 0 marker; addCameraDescriptors lifts the existing type 0
     * markers relative to this value.
     */
    private static final float CAMERA_ICON_Z_NORMAL = 3f;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the overlay, so
     * the delayed removals posted by fadeOutMarker run on that thread.
     */
    public final Handler handler = new Handler();
    public MapProvider mapProvider = null;
    /**
     * Descriptor and marker pairs in insertion order; the order matters because hideOverlapping
     * lets earlier entries hide later ones.
     */
    public final List<CameraMarker> cameraMarkers = new ArrayList<CameraMarker>();

    /**
     * Markers registered through addMarker and dropped through setCameraPosition. Iteration in
     * overlapsMarkers works on a snapshot, so adds or removes during that loop do not throw.
     */
    public List<fortysevendblgdgts_2> markers = new CopyOnWriteArrayList<fortysevendblgdgts_2>();
    /**
     * Loaded lazily by getBubbleBg; it stays null, and is retried on each call, until a load
     * succeeds.
     */
    public Bitmap bubbleBg;
    public Bitmap bubbleBgRight;
    public boolean scaleListening = false;
    /**
     * Holds at most 10 entries, since LruCache counts each entry as 1 by default; getCachedBitmap
     * builds the keys and onDestroy evicts them all.
     */
    public LruCache<String, Bitmap> bitmapCache = new LruCache<>(10);
    /**
     * Gates refreshMarkers and the scale listener. It starts false, so no refresh happens until
     * setVisible(true).
     */
    public boolean visible;
    public boolean followCar;
    /**
     * zoom, bearing and tilt are the last camera values seen; they start at 0, and the listeners
     * compare incoming values against them.
     */
    public float zoom;
    public float bearing;
    public float tilt;

    /**
     * Registered by startGestureListening; each onMapStable callback re-runs the overlap pass.
     */
    public final com.didi.map.outer.model.fortysevencrtcuhlg_2 mapGestureListener = new MapGestureListenerAdapter() {
        @Override
        public void onMapStable() {
            refreshMarkers();
        }
    };

    /**
     * gestureListening and cameraChangeListening, like scaleListening, keep each listener
     * registered at most once between a start and a stop call.
     */
    public boolean gestureListening;
    public boolean cameraChangeListening = false;



    /**
     * Stores at most one changed value per callback, checking zoom, then bearing, then tilt. For
     * example, if one update moves zoom from 15 to 16 and bearing from 0 to 30, only zoom is
     * stored; the bearing is picked up on a later callback in which zoom does not change.
     */
    public final DidiMap.fortyseventkxptg_2 cameraChangeListener = new DidiMap.fortyseventkxptg_2() {
        @Override
        public void fortyseventifbmvuk(CameraPosition cameraPosition) {
            final float newZoom = cameraPosition.zoom;
            float newBearing = cameraPosition.bearing;
            final float newTilt = cameraPosition.tilt;

            // A new value of 0 is never stored, so a return to bearing 0 or tilt 0 leaves the old
            // value in place and triggers no refresh.
            if (zoom != newZoom && newZoom!=0) {
                zoom = newZoom;
                resetView();
            } else if (bearing != newBearing&&newBearing!=0) {
                bearing = newBearing;
                resetView();
            } else if (tilt != newTilt&&newTilt!=0) {
                tilt = newTilt;
                resetView();
            }
        }
    };

    /**
     * Refreshes only while visible and only when the map reports a nonzero zoom that differs from
     * the stored one. It updates the shared zoom, so the camera change listener will not refresh
     * again for that same zoom.
     */
    public final OnMapScaleChangedListener scaleChangedListener = new OnMapScaleChangedListener() {
        @Override
        public void onScaleChanged(ScaleChangedType scaleChangedType) {
            if (!visible) {
                return;
            }
            final DidiMap map = getMap();
            if (map != null) {
                final float newZoom = map.getCameraPosition().zoom;
                if (newZoom != 0 && zoom != newZoom) {
                    zoom = newZoom;
                    refreshMarkers();
                }
            }
        }
    };

    /**
     * With no MapProvider, getMap returns null; marker creation and bitmap loading then return
     * null, and the start methods register nothing.
     */
    public CameraOverlay() {}

    public CameraOverlay(MapProvider mapProvider) {
        this.mapProvider = mapProvider;
    }

    /**
     * Tolerates null so callers such as the delayed removal in fadeOutMarker need no check.
     */
    public final void removeMarker(fortysevendblgdgts_2 marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void setZoomEnabled(boolean zoomEnabled) {
    }

    @Override
    public void setRotateEnabled(boolean rotateEnabled) {
    }

    /**
     * Only stores the flag; nothing in this class reads followCar.
     */
    @Override
    public void setFollowCar(boolean followCar) {
        if (this.followCar != followCar) {
            this.followCar = followCar;
        }
    }

    /**
     * Same as refreshMarkers, so it does nothing while the overlay is hidden.
     */
    @Override
    public void resetView() {
        refreshMarkers();
    }

    /**
     * Acts only when the flag changes. Showing forces every camera marker visible, including ones
     * the overlap pass had hidden, and no refresh is triggered here; they stay visible until the
     * next refreshMarkers.
     */
    @Override
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            // Entries or markers that are null are skipped, and markers already in the target
            // state are left alone.
            for (CameraMarker marker : cameraMarkers) {
                if (marker != null) {
                    fortysevendblgdgts_2 mapMarker = marker.marker;
                    if (mapMarker != null) {
                        if (mapMarker.isVisible() != visible) {
                            mapMarker.setVisible(visible);
                        }
                    }
                }
            }
            this.visible = visible;
        }
    }

    /**
     * A null or empty list does nothing. Otherwise gesture listening is started before any marker
     * exists, so refreshes follow later map gestures.
     */
    @Override
    public void addCameraDescriptors(List<NavigationCameraDescriptor> navigationCameraDescriptors) {
        if (navigationCameraDescriptors != null && navigationCameraDescriptors.size() > 0) {
            startGestureListening();

            for (int i = 0; i < navigationCameraDescriptors.size(); i++) {
                NavigationCameraDescriptor navigationCameraDescriptor = navigationCameraDescriptors.get(i);
                // Null descriptors and those flagged isUpdate are skipped, but their position
                // still counts as i.
                if (navigationCameraDescriptor == null || navigationCameraDescriptor.isUpdate) {
                    continue;
                }
                // The list position i is passed on, so only the first entry of this batch gets the
                // first-entry side in assignDirection.
                assignDirection(i, navigationCameraDescriptor);
                fortysevendblgdgts_2 marker = createCameraMarker(navigationCameraDescriptor);
                if (marker != null) {
                    if (navigationCameraDescriptor.bubbleType == 0) {
                        // 内容气泡,调整zIndex和现有Marker重叠问题
                        int zIndex = cameraMarkers.size();
                        for (int j = 0; j < cameraMarkers.size(); j++) {
                            CameraMarker cameraMarker = cameraMarkers.get(j);
                            if (cameraMarker.navigationCameraDescriptor.bubbleType != 0) {
                                continue;
                            }
                            fortysevendblgdgts_2 existingMarker = cameraMarker.marker;
                            if (existingMarker != null && existingMarker.isVisible()) {
                                // The new marker is hidden when it overlaps a visible existing
                                // type 0 marker with a different id; the existing marker wins.
                                if (existingMarker.getId() != marker.getId() && isOverlapping(existingMarker, marker)) {
                                    marker.setVisible(false);
                                }
                            }
                            // Existing type 0 markers get size - i + 3. For example, with 2
                            // recorded entries and i = 1, each gets 2 - 1 + 3 = 4, which is above
                            // the new marker's 3.
                            existingMarker.setZIndex(zIndex - i + CAMERA_ICON_Z_NORMAL);
                        }
                        // Overrides the z-index of 13 or 1 that createCameraMarker gave the
                        // marker.
                        marker.setZIndex(CAMERA_ICON_Z_NORMAL);
                        // end调整zIndex和现有Marker重叠问题
                    }
                    // Only markers that were created are recorded; a null result leaves no entry.
                    addCameraMarker(navigationCameraDescriptor, marker);
                }
            }
        }
    }

    /**
     * Picks the marker side from the group id parity and the list position;
     * bubbles of type 1 stay centred.
     *
     * @param index                     position in the descriptor list
     * @param navigationCameraDescriptor descriptor
     */
    public final void assignDirection(int index, NavigationCameraDescriptor navigationCameraDescriptor) {
        if (navigationCameraDescriptor.bubbleType == 1) {
            navigationCameraDescriptor.direction = 0;
            return;
        }
        // Negative odd group ids give -1 here and take the odd branch. For example, groupId 4
        // gives direction 1 for index 0 and direction 2 otherwise, while groupId 3 gives 2 for
        // index 0 and 1 otherwise.
        if (navigationCameraDescriptor.groupId % 2 == 0) {
            if (index == 0) {
                navigationCameraDescriptor.direction = 1;
            } else {
                navigationCameraDescriptor.direction = 2;
            }
        } else {
            if (index == 0) {
                navigationCameraDescriptor.direction = 2;
            } else {
                navigationCameraDescriptor.direction = 1;
            }
        }
    }

    @Override
    public void setCameraPosition(fortysevendblgdgts_2 marker) {
        // Drops the marker from the markers list only; it is not removed from the map.
        if (marker != null) {
            markers.remove(marker);
        }
    }

    /**
     * Fades the marker out and removes it once the animation has run.
     *
     * @param marker the marker to fade out
     */
    public final void fadeOutMarker(final fortysevendblgdgts_2 marker) {
        if (marker == null) {
            return;
        }

        // The animation runs for 500 ms, the same as the delay below, so removal happens as the
        // fade ends.
        startFadeOut(marker);

        // onDestroy does not cancel these posted removals, so they still run afterwards.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeMarker(marker);
            }
        }, 500);
    }

    /**
     * The method will hide the Marker which overlapped each other
     */
    public final void hideOverlapping() {

        // 按照气泡类型和 group ID 来隐藏或显示marker
        for (int i = 0; i < cameraMarkers.size(); i++) {
            // Compares pairs in list order: for each visible marker, later visible markers of the
            // same bubble type and a different groupId are hidden when they overlap it. Markers in
            // the same group may overlap and stay visible.
            CameraMarker cameraMarker = cameraMarkers.get(i);
            if (cameraMarker == null) {
                continue;
            }

            NavigationCameraDescriptor cameraDescriptor1 = cameraMarker.navigationCameraDescriptor;
            int bubbleType = cameraDescriptor1.bubbleType;
            int groupId = cameraDescriptor1.groupId;
            fortysevendblgdgts_2 marker1 = cameraMarker.marker;

            if (marker1 == null || !marker1.isVisible()) {
                continue;
            }

            // A type 1 marker that overlaps any visible entry of markers is hidden, and its
            // pairwise pass is skipped.
            if (bubbleType == 1 && overlapsMarkers(marker1)) {
                marker1.setVisible(false);
            } else {
                for (int y = i + 1; y < cameraMarkers.size(); y++) {
                    CameraMarker cameraMarker2 = cameraMarkers.get(y);
                    if (cameraMarker2 == null) {
                        continue;
                    }

                    NavigationCameraDescriptor cameraDescriptor2 = cameraMarker2.navigationCameraDescriptor;
                    if (cameraDescriptor2.bubbleType != bubbleType) {
                        continue;
                    }

                    // 进来的都是同类型气泡
                    if (groupId != cameraDescriptor2.groupId) {
                        fortysevendblgdgts_2 marker2 = cameraMarker2.marker;

                        if (marker2 == null || !marker2.isVisible()) {
                            continue;
                        }

                        if (isOverlapping(marker1, marker2)) {
                            marker2.setVisible(false);
                        }
                    }
                }
            }
        }
    }

    /**
     *  The method will show the Marker which overlapped each other
     */
    public final void showHiddenMarkers() {
        // 显示marker
        outer:
        for (int i = 0; i < cameraMarkers.size(); i++) {
            // Each hidden marker is shown again unless it is type 1 and overlaps markers, or a
            // visible overlapping marker of the same type has a lower groupId. For example, if A
            // (group 2) and B (group 5) overlap, B stays hidden because 2 < 5. The y loop meets
            // the marker itself, but the marker is hidden at that point, so the visibility check
            // skips it.
            CameraMarker cameraMarker = cameraMarkers.get(i);
            if (cameraMarker == null) {
                continue;
            }

            NavigationCameraDescriptor cameraDescriptor1 = cameraMarker.navigationCameraDescriptor;
            int bubbleType = cameraDescriptor1.bubbleType;
            fortysevendblgdgts_2 marker1 = cameraMarker.marker;

            if (marker1 == null || marker1.isVisible()) {
                continue;
            }

            if (bubbleType == 1 && overlapsMarkers(marker1)) {
                continue;
            }

            for (int y = 0; y < cameraMarkers.size(); y++) {
                CameraMarker cameraMarker2 = cameraMarkers.get(y);

                if (cameraMarker2.navigationCameraDescriptor.bubbleType != bubbleType) {
                    continue;
                }

                fortysevendblgdgts_2 marker2 = cameraMarker2.marker;
                if (marker2 == null || !marker2.isVisible()) {
                    continue;
                }

                if (!isOverlapping(marker1, marker2)) {
                    continue;
                }

                if (cameraMarker2.navigationCameraDescriptor.groupId < cameraMarker.navigationCameraDescriptor.groupId) {
                    continue outer;
                }
            }

            marker1.setVisible(true);
        }
    }

    /**
     * The method will hide or show the camera Markers
     */
    public final void refreshMarkers() {

        // Hiding runs before showing, so the show pass judges each hidden marker against the
        // visible set that the hide pass leaves.
        if (!visible) {
            return;
        }
        hideOverlapping();
        showHiddenMarkers();
    }

    /**
     * Returns true at the first visible entry that overlaps the marker; null or hidden entries are
     * skipped, and an empty list gives false.
     */
    public final boolean overlapsMarkers(fortysevendblgdgts_2 marker) {
        if (markers == null) {
            return false;
        }
        boolean hide = false;
        for (fortysevendblgdgts_2 other : markers) {
            if (other == null || !other.isVisible()) {
                continue;
            }
            if (isOverlapping(marker, other)) {
                hide = true;
                break;
            }

        }
        return hide;
    }

    public final void addCameraMarker(@NonNull NavigationCameraDescriptor descriptor,
                                 @NonNull fortysevendblgdgts_2 marker) {
        // Wraps the descriptor and marker as one CameraMarker entry in cameraMarkers.
        CameraMarker cameraMarker = new CameraMarker();
        cameraMarker.navigationCameraDescriptor = descriptor;
        cameraMarker.marker = marker;
        cameraMarkers.add(cameraMarker);
    }

    @Override
    public void removeCameraMarker(NavigationCameraDescriptor descriptor) {
        removeCameraMarkers(descriptor);
    }

    public final void removeCameraMarkers(@NonNull NavigationCameraDescriptor descriptor) {
        // Matching uses equals, so every matching entry is removed. An entry leaves the list at
        // once, while its map marker fades and is removed 500 ms later; iterator.remove avoids a
        // ConcurrentModificationException during the loop.
        Iterator<CameraMarker> iterator = cameraMarkers.iterator();
        while (iterator.hasNext()) {
            CameraMarker next = iterator.next();
            NavigationCameraDescriptor d = next.navigationCameraDescriptor;
            if (d != null && d.equals(descriptor)) {
                fadeOutMarker(next.marker);
                iterator.remove();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Markers are removed at once, with no fade. Each entry is cleared before the list is
        // emptied.
        for (CameraMarker marker : cameraMarkers) {
            marker.navigationCameraDescriptor = null;

            if (marker.marker != null) {
                marker.marker.remove();
            }

            marker.marker = null;
        }
        cameraMarkers.clear();
        markers.clear();
        // Unregisters each listener that its flag shows as registered. The lazily loaded bubble
        // backgrounds are kept, while cached bitmaps are evicted.
        stopScaleListening();
        stopCameraChangeListening();
        stopGestureListening();
        bitmapCache.evictAll();
    }

    @Override
    public void onCameraUpdate() {
    }

    /**
     * Inner, non-static class, so each entry holds a reference to its overlay. onDestroy sets both
     * fields to null despite the NonNull annotations.
     */
    public class CameraMarker {

        @NonNull
        public com.didi.map.outer.model.fortysevendblgdgts_2 marker;
        @NonNull
        public NavigationCameraDescriptor navigationCameraDescriptor;
    }

    @Override
    public void addMarker(fortysevendblgdgts_2 marker) {
        // Null is ignored. Entries added here are what overlapsMarkers checks type 1 icons
        // against.
        if (marker != null) {
            markers.add(marker);
        }

    }

    /**
     * 一次性开始动画
     *
     * @param marker 电子眼
     */
    public final void startFadeOut(fortysevendblgdgts_2 marker) {
        if (marker == null) {
            return;
        }
        // Built from 1 to 0 with a 500 ms duration, matching the removal delay in fadeOutMarker.
        com.didi.map.outer.model.animation.fortysevenronrdtgxq_2 alphaAnimation =
                new com.didi.map.outer.model.animation.fortysevenjcawfbqyy_2(1, 0);
        alphaAnimation.setDuration(500);
        marker.fortysevenzcxzs(alphaAnimation);
        marker.s();
    }

    /**
     * 重合判断.
     *
     * @param marker1 电子眼
     * @param marker2 电子眼
     * @return 是否重合
     */
    public final boolean isOverlapping(fortysevendblgdgts_2 marker1, fortysevendblgdgts_2 marker2) {
        if (marker1 == null || (marker2 == null && !marker1.getId().equalsIgnoreCase(marker2.getId()))) {
            return false;
        }

        // Overlap is decided on screen rectangles; a null rectangle gives false. Rect.intersects
        // is strict, so (0,0,10,10) and (10,0,20,10), which only share an edge, do not overlap.
        Rect r1 = marker1.getScreenRect();
        Rect r2 = marker2.getScreenRect();
        if (r1 == null || r2 == null) {
            return false;
        }

        return Rect.intersects(r1, r2);
    }

    /**
     * 根据不同类型 返回不同的导航图标
     *
     * @param descriptor camera
     * @return icon filename
     */
    public final String getEyeIconName(NavigationCameraDescriptor descriptor) {
        // Eye types 3 and 4 get a per-speed icon only for a positive multiple of 5. For example,
        // speed 60 gives "camera_speed_60.png" and 62 gives "camera_speed_none.png"; unknown types
        // get the default.
        String iconName = "camera_default.png";
        switch (descriptor.eyeType) {
            case 3:
            case 4:
                int speedLimit = descriptor.speed;
                if (speedLimit > 0 && speedLimit % 5 == 0) {
                    iconName = "camera_speed_" + descriptor.speed + ".png";
                } else {
                    iconName = "camera_speed_none.png";
                }
                break;
            case 6:
                iconName = "camera_single.png";
                break;
            case 1:
                iconName = "camera_red_light.png";
                break;
            case 5:
                iconName = "camera_bus.png";
                break;
            case 7:
                iconName = "camera_emergency.png";
                break;
            case 8:
                iconName = "camera_none_motor_way.png";
                break;
            default:
                iconName = "camera_default.png";
                break;
        }
        return iconName;
    }

    /**
     * Speed icon for eye types 3 and 4; other types get the default icon.
     *
     * @param descriptor camera
     * @return icon filename
     */
    public final String getSpeedIconName(NavigationCameraDescriptor descriptor) {
        String iconName = "camera_icon_default.png";
        // With no default branch, every type other than 3 and 4 keeps the initial name.
        switch (descriptor.eyeType) {
            case 3:
            case 4:
                int speedLimit = descriptor.speed;
                if (speedLimit > 0 && speedLimit % 5 == 0) {
                    iconName = "camera_speed_icon_" + descriptor.speed + ".png";
                } else {
                    iconName = "camera_speed_icon_none.png";
                }
                break;
        }
        return iconName;
    }

    public final Bitmap loadBitmapNoBubble(String fileName) {

        // Delegates directly, so the no-bubble path loads the plain asset.
        return loadBitmap(fileName);
    }

    public final Bitmap loadBitmap(String fileName) {
        // Needs a map to reach a Context through its view; without one it returns null.
        DidiMap map = getMap();
        if (map == null) {
            return null;
        }

        // Any Throwable while loading or decoding is swallowed, so callers only ever see null on
        // failure.
        try {
            return BitmapDecoder.decode(AssetLoader.load(map.getMapView().getContext(), fileName, true));
        } catch (Throwable e) {
            // a missing or unreadable asset yields no bitmap
        }

        return null;
    }

    public final DidiMap getMap() {
        // Asks the provider each time rather than caching, so a map that appears later is picked
        // up.
        return mapProvider != null ? mapProvider.getDidiMap() : null;
    }

    public final fortysevendblgdgts_2 createCameraMarker(NavigationCameraDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        final DidiMap map = getMap();
        int direction = descriptor.direction;

        // Type 0 uses the eye icon inside a bubble; every other type uses the speed icon without
        // one.
        String iconName = descriptor.bubbleType == 0
                ? getEyeIconName(descriptor) :
                getSpeedIconName(descriptor);
        // The name is written into the descriptor before the map check, so the descriptor changes
        // even when null is returned.
        descriptor.fileName = iconName;

        if (iconName == null || map == null) {
            return null;
        }

        float anchorX = 0.5f;
        float anchorY = 0.5f;
        int zIndex = 1;
        Bitmap bitmap;

        // Direction 1 anchors the bitmap's bottom-right corner at the point, so it extends up and
        // left, and it uses the right bubble. Direction 2 anchors the bottom-left corner and
        // extends up and right. Other values are centred; both direction 2 and these pass 0, so
        // they share a cached bitmap.
        switch (direction) {
            case 1:
                anchorX = 1.0f;
                anchorY = 1.0f;
                bitmap = getCachedBitmap(descriptor.bubbleType, iconName, 1);
                zIndex = 13;
                break;
            case 2:
                anchorX = 0.0f;
                anchorY = 1.0f;
                zIndex = 13;
                bitmap = getCachedBitmap(descriptor.bubbleType, iconName, 0);
                break;
            default:
                anchorX = 0.5f;
                anchorY = 0.5f;
                bitmap = getCachedBitmap(descriptor.bubbleType, iconName, 0);
                break;
        }

        // A failed load, for example a missing asset, means no marker is added.
        if (bitmap == null) {
            return null;
        }

        final fortysevendblgdgts_2 marker = map.g(new com.didi.map.outer.model.fortysevenitoxkpipp()
                .fortysevenronrdtgxq(anchorX, anchorY)
                .visible(isCameraShown())
                .fortysevendblgdgts(com.didi.map.outer.model.fortyseventkxptg_2.fortysevenlvdjde(bitmap, false))
                .zIndex(zIndex)
                .position(descriptor.mapPoint)
                .setNoDistanceScale(true)
                .fortysevennafnh(true));
        // Visibility is set again from isCameraShown after creation; markers created while the
        // provider hides cameras start hidden.
        if (marker != null) {
            marker.setInfoWindowEnable(false);
            marker.o(iconName);
            marker.setVisible(isCameraShown());
        }
        return marker;
    }

    public final Bitmap combineBubble(String fileName, int direction) {
        Bitmap bubble;
        // Direction 0 takes the left background; any other value takes the right one.
        bubble = direction == 0 ? getBubbleBg() : getBubbleBgRight();

        Bitmap content = loadBitmap(fileName);

        return BitmapUtil.combineBitmap(bubble, content);
    }

    public final Bitmap getCachedBitmap(int bubbleType, String fileName, int direction) {
        // The key joins type, file and direction. For example, 0, "camera_red_light.png" and 1
        // give "0camera_red_light.png1".
        String key = String.valueOf(bubbleType) + fileName + direction;
        Bitmap bitmap = bitmapCache.get(key);

        if (bitmap != null) {
            return bitmap;
        }

        // Type 1 and any other non-zero type load the bare icon, yet the direction stays in the
        // key, so the same file can be cached once per direction.
        switch (bubbleType) {
            case 0:
                bitmap = combineBubble(fileName, direction);
                break;
            case 1:
                bitmap = loadBitmapNoBubble(fileName);
                break;
            default:
                bitmap = loadBitmapNoBubble(fileName);
                break;
        }

        // Null results are not cached, so failed loads are retried on the next call.
        if (bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
        return bitmap;
    }

    public final Bitmap getBubbleBgRight() {
        // Loaded once on first use; a null result is retried on the next call.
        if (bubbleBgRight == null) {
            bubbleBgRight = loadBitmap("camera_bubble_bg_right.png");
        }
        return bubbleBgRight;
    }

    public final Bitmap getBubbleBg() {
        if (bubbleBg == null) {
            bubbleBg = loadBitmap("camera_bubble_bg.png");
        }
        return bubbleBg;
    }

    public final void stopScaleListening() {
        // The flag is cleared even without a map, so a later start call registers again.
        if (scaleListening) {
            DidiMap map = getMap();
            if (map != null) {
                ((DidiMapExt) map).j1(scaleChangedListener);
            }
            scaleListening = false;
        }
    }

    public final void stopCameraChangeListening() {
        if (cameraChangeListening) {
            DidiMap map = getMap();
            if (map != null) {
                // Passes null to the map, which replaces whatever camera change listener the map
                // holds.
                map.setOnCameraChangeListener(null);
            }
            cameraChangeListening = false;
        }
    }

    public final void startCameraChangeListening() {
        // The flag is set even when no map is available, so registration is attempted only once
        // until stopCameraChangeListening resets it.
        if (!cameraChangeListening) {
            DidiMap map = getMap();
            if (map != null) {
                map.setOnCameraChangeListener(cameraChangeListener);
            }
            cameraChangeListening = true;
        }
    }

    public final boolean isCameraShown() {
        // Asked again at each marker creation, so later changes to the provider affect only new
        // markers.
        return mapProvider != null && mapProvider.isCameraVisible();
    }

    public final void startScaleListening() {
        // The flag is set even without a map, which blocks a retry until stopScaleListening runs.
        if (!scaleListening) {
            DidiMap map = getMap();
            if (map != null) {
                ((DidiMapExt) map).a1(scaleChangedListener);
            }
            scaleListening = true;
        }
    }

    public final void startGestureListening() {
        // Called from addCameraDescriptors; the flag keeps repeated batches from adding the
        // listener twice.
        if (!gestureListening) {
            DidiMap map = getMap();
            if (map != null) {
                map.addMapGestureListener(mapGestureListener);
            }
            gestureListening = true;
        }
    }

    public final void stopGestureListening() {
        // Removes the listener only if it was registered, then clears the flag so it can be added
        // again.
        if (gestureListening) {
            DidiMap map = getMap();
            if (map != null) {
                map.removeMapGestureListener(mapGestureListener);
            }
            gestureListening = false;
        }
    }
}
