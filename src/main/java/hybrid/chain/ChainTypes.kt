package hybrid.chain

import hybrid.common.ResourceRequest
import hybrid.common.WebResponseApi

/** The request an interceptor chain carries: a page's resource request. */
typealias ChainRequest = ResourceRequest

/** What an interceptor chain answers: a web response. */
typealias ChainResponse = WebResponseApi
