/*
 * Holds one traffic icon's resource ID, position ratio and TrafficIcon. The ImageView that
 * displays it is attached later through setView.
 */
package traffic;

import android.widget.ImageView;

import icon.TrafficIcon;

public class TrafficIconInfo{

    /**
     * 图标资源ID
     */
    public int resID;

    /**
     * 图标位置比例
     */
    public float positionScale;

    /**
     * 用来直接显示的view
     */
    public ImageView view;

    /**
     * Passed in through the constructor and never reassigned here.
     */
    public TrafficIcon trafficIcon;

    public TrafficIconInfo(int resID, float positionScale, TrafficIcon trafficIcon) {
        this.resID = resID;
        this.positionScale = positionScale;
        this.trafficIcon = trafficIcon;
    }

    public void setView(ImageView view) {
        // The view stays null until this is called.
        this.view = view;
    }
}
