// Stand-in for a transport library's event store type (minified), handed to the work initializer
// that MultiTypeHolder.get() builds. No member is called.
package dispatch

interface Dispatcher
