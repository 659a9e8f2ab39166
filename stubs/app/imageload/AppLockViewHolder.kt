// Stand-in for the image loader's request (served by no registry here) that
// app.imageload.RequestDelegate carries and enqueues again. Nothing makes one.
package app.imageload

class AppLockViewHolder
