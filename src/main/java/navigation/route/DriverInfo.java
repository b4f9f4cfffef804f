package navigation.route;

//司机信息
public class DriverInfo {
    /**
     * Plain data holder; any field may be zero or null until set.
     */
    public long driverId;              //司机id
    public String driverTicket;        //ticket
    public String driverPhoneNumber;   //电话号
    public String traverId;            //traverId
}
