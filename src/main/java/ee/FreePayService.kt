/*
 * Declares an RPC call to the /freepay/info path. Its parameter map is passed as query parameters,
 * the request is serialized with Gson, and the reply is deserialized as a plain string and
 * delivered to the callback on the main thread.
 */
package ee

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.io.StringDeserializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface FreePayService : RpcService {

    @Path("/freepay/info")
    @Serialization(GsonSerializer::class)
    @Deserialization(StringDeserializer::class)
    fun fetchFreePayInfo(@QueryParameter("") params: Map<String, Any?>?, @TargetThread(ThreadType.MAIN) callback: RpcService.Callback<String>)
}
