/*
 * Holder for an order id, business type and scene, set by the constructor.
 */
package navigation;

public class OrderInfo {
  public String orderId;
  public String bizType;
  public int scene;
  public OrderInfo(String orderId, String bizType, int scene) {
      this.orderId = orderId;
      this.bizType = bizType;
      this.scene = scene;
  }

}
