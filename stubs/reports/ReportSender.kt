// Stand-in for the crash-report queue of Firebase Crashlytics (a stand-in service here): the sender
// whose transport ActionRunnable2 kind 13 forces to upload. Called members only.
package reports

import delivery.DeliveryTransport

interface ReportSender {
    val transport: DeliveryTransport
}
