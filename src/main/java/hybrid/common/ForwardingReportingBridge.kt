/*
 * Implements ReportingBridge by passing each of its four calls unchanged to the delegate given at
 * construction, holding no state of its own.
 */
package hybrid.common

class ForwardingReportingBridge(val delegate: ReportingBridge) : ReportingBridge {
    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    override fun setReportingAllowed(allowed: Boolean) {
        delegate.setReportingAllowed(allowed)
    }

    override fun getTag(): Any? = delegate.getTag()

    override fun setReportingEnabled(enabled: Boolean) {
        delegate.setReportingEnabled(enabled)
    }
}
