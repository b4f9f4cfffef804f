/*
 * Keeps price-label markers on an XMaprouterView in step with the latest list of labels, reusing
 * markers where it can. Each addDynamicPriceMarkers call moves the current entries into
 * previousMarkers. findPreMarker then pulls out an entry whose title and color level match each
 * new label, new markers are created for labels with no match, and whatever remains in
 * previousMarkers is taken off the map. markers holds the shown set between calls, and
 * removeMarkers and clearMarkers remove every marker from the map and empty that list.
 */
package maprender;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult.DynamicPriceLabel;

import java.util.ArrayList;
import java.util.Iterator;

import navi.util.NaviLog;

public class DynamicPriceRenderer {

    public static final String TAG = "RenderController";

    public static final int Z_INDEX_DYNAMIC_PRICE = 10;

    /**
     * Pairs a drawn marker with the label it was drawn from, so a later round can match a new
     * label against it.
     */
    public static class MarkerEntry {
        public DynamicPriceLabel label;
        public Marker marker;
    }

    /**
     * Filled and emptied within one addDynamicPriceMarkers call, so it holds nothing between
     * calls.
     */
    public final ArrayList<MarkerEntry> previousMarkers;
    public final ArrayList<MarkerEntry> markers;

    public DynamicPriceRenderer() {
        previousMarkers = new ArrayList<>();
        markers = new ArrayList<>();
    }

    public void addDynamicPriceMarkers(final XMaprouterView hotMapView, final ArrayList<HeatInfoResult.DynamicPriceLabel> labels){
        if (null == hotMapView) {
            NaviLog.e(TAG, "addDynamicPriceMarkers failed for hotMapView is null");
            return;
        }
        // A null or empty label list clears every shown marker instead of leaving the old ones on
        // the map.
        if(null == labels || labels.size() == 0){
            NaviLog.w(TAG, "addDynamicPriceMarkers failed for labels is null");
            removeMarkers(hotMapView);
            return;
        }

        // Order matters here: copy the current entries before clearing markers, so that
        // findPreMarker can search the old set while markers is rebuilt.
        previousMarkers.clear();
        previousMarkers.addAll(markers);
        markers.clear();

        // Reuse a matching marker from the previous round, otherwise create a new one
        MarkerEntry entry;
        Marker marker;
        DynamicPriceLabel label;
        for (int i = 0; i < labels.size(); i++) {
            label = labels.get(i);
            // A skipped label gets no marker, and any old marker it would have matched stays in
            // previousMarkers and is removed below.
            if(label == null || null == label.location){
                continue;
            }
            entry = findPreMarker(label);
            // With no usable match a fresh marker is created. If addDynamicPriceMarker returns
            // null, the label is simply not shown.
            if(entry == null || entry.marker == null || entry.label == null) {
                marker = hotMapView.addDynamicPriceMarker(label.bgColorLevel, label.title, label.location);
                if (marker != null) {
                    entry = new MarkerEntry();
                    entry.label = label;
                    entry.marker = marker;
                    markers.add(entry);
                }
            }else{
                // A reused marker already has the same title and color level, so only its
                // position, anchor and z-index are refreshed.
                marker = entry.marker;
                marker.setPosition(new LatLng(label.location.latitude, label.location.longitude));
                entry.marker.setAnchor(0.5f, 0.5f);
                entry.marker.setZIndex(Z_INDEX_DYNAMIC_PRICE);
                markers.add(entry);
            }
        }

        // Markers from the previous round that were not reused
        if(previousMarkers.size() > 0){
            MarkerEntry markerEntry;
            // Entries still here were claimed by no new label, so their markers leave the map.
            for (Iterator<MarkerEntry> iter = previousMarkers.iterator(); iter.hasNext(); ) {
                markerEntry = iter.next();
                if(markerEntry == null || markerEntry.marker == null){
                    continue;
                }
                markerEntry.marker.remove();
            }
            previousMarkers.clear();
        }
    }

    public final MarkerEntry findPreMarker(final HeatInfoResult.DynamicPriceLabel label){
        // A label with an empty title never matches, so it always gets a new marker.
        if (null == label || TextUtils.isEmpty(label.title) || null == previousMarkers || previousMarkers.size() == 0) {
            return null;
        }
        for (Iterator<MarkerEntry> iter = previousMarkers.iterator(); iter.hasNext(); ) {
            MarkerEntry entry = iter.next();
            if (entry != null && entry.label != null && entry.marker != null && !TextUtils.isEmpty(entry.label.title) && entry.label.title.equals(label.title) && entry.label.bgColorLevel == label.bgColorLevel) {
                // Removing the entry means it cannot be claimed twice. For example, with two new
                // labels "x"/1 and one old "x"/1, the first reuses the old marker and the second
                // gets a new one. The claimed marker also escapes the cleanup loop.
                iter.remove();
                return entry;
            }

        }

        return null;
    }

    public void removeMarkers(final XMaprouterView hotMapView) {
        // A null view returns without touching markers. The view is used only in this check.
        if(null == hotMapView || null == markers || markers.size() == 0){
            return;
        }

        MarkerEntry entry;
        for (Iterator<MarkerEntry> iter = markers.iterator(); iter.hasNext(); ) {
            entry = iter.next();
            if(entry == null || entry.marker == null){
                continue;
            }
            entry.marker.remove();
        }
        markers.clear();
    }

    /**
     * Same effect as removeMarkers.
     */
    public void clearMarkers(final XMaprouterView hotMapView) {
        removeMarkers(hotMapView);
    }
}
