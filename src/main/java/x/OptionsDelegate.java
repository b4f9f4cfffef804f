/*
 * Adds to MapObject a timeout setter and an Options setter, both able to throw
 * MapNotExistApiException.
 */
package x;

import com.didi.common.map.model.Options;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface OptionsDelegate extends MapObject {

    void setTimeout(long timeOut) throws MapNotExistApiException;

    void setOptions(Options options) throws MapNotExistApiException;
}
