// Stand-in for kotlinx-serialization's descriptor builders (minified B7; the library is not on our
// class path, and its builder types are internal there), which c_2.c and c_2.d, library helpers
// merged into c_2 that no job calls, use. A descriptor is the z7.b_2.Descriptor stand-in.
package B7

import z7.b_2

enum class StructureKind { CLASS }

/** Gathers the element names that a builder block adds. */
class ClassSerialDescriptorBuilder(val serialName: String) {
    val elementNames: MutableList<String> = ArrayList()
}

class SerialDescriptorImpl(
    val serialName: String,
    val kind: StructureKind,
    val elementsCount: Int,
    val typeParameters: List<b_2.Descriptor>,
    val builder: ClassSerialDescriptorBuilder
) : b_2.Descriptor {
    override fun b(): Boolean = false
}
