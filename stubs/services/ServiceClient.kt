// Stand-in for a services SDK client type that the app's merged dispatcher CallbackAdapter hands out
// in its get() branch 9. No such SDK runs here, so nothing makes one.
package services

interface ServiceClient
