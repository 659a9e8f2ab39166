// Stand-in for a library's minified queued item type, held in the bounded queue of
// ShimmerHolderBase kind 5. No member is called.
package m2

interface i
