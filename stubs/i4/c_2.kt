// Stand-in for a transport library's synchronization guard type (minified), handed to the work
// initializer that MultiTypeHolder.get() builds. No member is called.
package i4

interface c_2
