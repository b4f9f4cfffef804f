package navmodel;

/**
 * The navigation camera's type, as a navigation event reports it.
 */
public class CameraType {
}
