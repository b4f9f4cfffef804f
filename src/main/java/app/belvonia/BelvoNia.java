/*
 * Holds one immutable description of a map event: a display state and a flash state, two optional
 * text lines, start, end and icon positions each paired with a coordinate index, a bearing, event,
 * route and link ids, a zoom level and a force-update flag. Instances come only from the nested
 * Builder, whose setters fill mutable fields and whose build copies them into a new object that
 * afterwards exposes only getters. No setter or build step validates any value, so ranges and
 * consistency are the caller's concern.
 */
package app.belvonia;

import androidx.annotation.Nullable;

import com.didi.map.outer.model.LatLng;

/**
 * Has no setters, so once built its fields cannot be reassigned; LatLng objects stay shared with
 * whoever passed them to the Builder.
 */
public class BelvoNia {
    /**
     * State codes are plain ints rather than an enum, and nothing checks them, so any int can be
     * stored. Because an unset int field is 0, an event built without setState reports STATE_SHOW.
     */
    public static final int STATE_SHOW = 0;
    public static final int STATE_UPDATE = 1;
    public static final int STATE_HIDE = 2;
    public static final int STATE_WILL_SHOW = 3;
    public static final int STATE_NO_ACTION = 4;

    /**
     * Flash codes work the same way: any int is accepted, and an event built without setFlashState
     * reports FLASH_NONE (0).
     */
    public static final int FLASH_NONE = 0;
    public static final int FLASH_START = 1;
    public static final int FLASH_STOP = 2;
    public static final int FLASH_ONGOING = 3;


    /**
     * the state of event
     * @see #STATE_SHOW
     * @see #STATE_UPDATE
     * @see #STATE_HIDE
     * @see #STATE_WILL_SHOW
     * @see #STATE_NO_ACTION
     */
    private int state;

    /**
     * the flag of flash status
     * @see #FLASH_NONE
     * @see #FLASH_START
     * @see #FLASH_STOP
     * @see #FLASH_ONGOING
     */
    private int flashState;
    @Nullable
    private String topContent;
    @Nullable
    private String bottomContent;
    @Nullable
    private LatLng startPos;
    /**
     * The coordinate index is stored independently of startPos; nothing ties the two together, and
     * it reads 0 when never set.
     */
    private int startCoorIdx;
    @Nullable
    private LatLng endPos;
    private int endCoorIdx;
    private int iconCoorIdx;
    private LatLng iconPos;
    private float bearing;
    private int eventId;
    private long routeId;
    private long linkId;
    private float zoomLevel;
    private boolean forceUpdate;

    /**
     * Private so that Builder.build is the only way to create an instance.
     */
    private BelvoNia() {}


    public int getState() {
        return state;
    }

    @Nullable
    public String getTopContent() {
        return topContent;
    }

    @Nullable
    public String getBottomContent() {
        return bottomContent;
    }

    @Nullable
    public LatLng getStartPos() {
        return startPos;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    @Nullable
    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public float getBearing() {
        return bearing;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public int getFlashState() {
        return flashState;
    }

    public long getLinkId() {
        return linkId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Null text fields print as the word null inside the quotes, for example topContent='null'.
     * Bearing and zoom level do not appear in the output.
     */
    @Override
    public String toString() {
        return "BelvoNia{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }


    /**
     * Mutable collector whose setters each return the same Builder, so calls can be chained in any
     * order; a setter called twice keeps only its last value.
     */
    public static class Builder {
        private int state;
        private int flashState;
        @Nullable
        private String topContent;
        @Nullable
        private String bottomContent;
        @Nullable
        private LatLng startPos;
        private int startCoorIdx;
        @Nullable
        private LatLng endPos;
        private int endCoorIdx;
        private int iconCoorIdx;
        private LatLng iconPos;
        private float bearing;
        private int eventId;
        private long routeId;
        private long linkId;
        private boolean forceUpdate;
        /**
         * Defaults to 0.0f, like bearing, when its setter is never called.
         */
        private float zoomLevel;

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setTopContent(@Nullable String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(@Nullable String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setStartPos(@Nullable LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setEndPos(@Nullable LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setZoomLevel(float zoomLevel) {
            this.zoomLevel = zoomLevel;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        /**
         * Makes a fresh object and copies every field across, so setters called on this Builder
         * afterwards do not alter events already built. For example, build, then
         * setState(STATE_HIDE), then build again yields a first event still in STATE_SHOW and a
         * second in STATE_HIDE. Both events hold the same LatLng references, however.
         */
        public BelvoNia build() {
            BelvoNia event = new BelvoNia();
            event.state = state;
            event.topContent = topContent;
            event.bottomContent = bottomContent;
            event.startPos = startPos;
            event.startCoorIdx = startCoorIdx;
            event.endPos = endPos;
            event.endCoorIdx = endCoorIdx;
            event.iconCoorIdx = iconCoorIdx;
            event.iconPos = iconPos;
            event.bearing = bearing;
            event.eventId = eventId;
            event.routeId = routeId;
            event.zoomLevel = zoomLevel;
            event.flashState = flashState;
            event.linkId = linkId;
            event.forceUpdate = forceUpdate;
            return event;
        }
    }



}
