/*
 * Mutable holder of navigation progress between updates: source and target points, velocity, yaw,
 * passed points, last attach result and angle, chosen route id and encrypted parameters.
 */
package navigation.route;

import com.didi.map.outer.model.LatLng;

import java.util.List;

import navigation.AttachResult;

/**
 * 导航状态
 */
public class NaviState {
    public LatLng fromPoint;
    public LatLng toPoint;
    public float dromVelocity;
    public int yaw;
    public List<LatLng> passedPoint;   //已经走过的点
    public AttachResult lastAttached;  //上次的attachResult
    public float fromAngle; //上次的角度
    public String curRouteid;  //选择的那条路由
    public byte[] encrypted_param = null;  //加密参数
    public int fromAccuracy;
}
