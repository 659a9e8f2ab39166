// Stand-in for an image loader's minified loader source type, which a ShimmerHolderBase factory
// hands to the model loader it builds. No member is called.
package app.model.loader

interface B_2
