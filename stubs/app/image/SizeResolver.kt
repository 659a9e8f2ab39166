// Stand-in for the image loader's size resolver (served by no registry here): what the view and
// screen resolvers in app.image implement. Nothing asks one for a size; no job reaches them.
package app.image

interface SizeResolver {
    suspend fun resolveSize(): Size2
}
