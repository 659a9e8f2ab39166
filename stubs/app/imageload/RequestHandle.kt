// Stand-in for the image loader's current-request handle (served by no registry here) that
// app.imageload.ViewAttachListener keeps per view. Nothing makes one.
package app.imageload

class RequestHandle
