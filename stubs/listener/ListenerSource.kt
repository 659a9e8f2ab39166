// Stand-in for a transport library's work scheduler type (minified), handed to the work initializer
// that MultiTypeHolder.get() builds. No member is called.
package listener

interface ListenerSource
