/*
 * One varargs callback that passes any number of values back to a page.
 */
package callback;

/**
 * Answers a page's call: the values go back to the page's callback function.
 */
public interface JsCallback {
    void onCallBack(Object... args);
}
