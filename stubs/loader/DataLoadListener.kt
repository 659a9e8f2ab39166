// Stand-in for an ad SDK's data-load listener that ActionRunnable2 kind 28 tells of a failed load;
// no job reaches that kind.
package loader

interface DataLoadListener {
    fun onLoadFailed()
}
