/*
 * Turns a list of integer ids into a canonical key string, and bases equality, hashing and
 * toString on that key alone.
 */
package app.ui

internal class Password(ids: ArrayList<Int?>) {
    val ids = arrayListOf<Int>()
    val key: String

    init {
        // Any null id stops construction with IllegalStateException before the key is built.
        for (id in ids) {
            if (id == null) {
                throw IllegalStateException("id CAN NOT be null!")
            }
            this.ids.add(id)
        }

        val builder = StringBuilder().apply { append("[") }
        val length = ids.size
        var id: Int
        // Iterates the constructor argument, not the copy; the !! holds because nulls were
        // rejected above. For example, 3, 1, 4 gives "[3-1-4]", and an empty list gives "[]".
        for (i in 0 until length) {
            id = ids[i]!!
            if (i != 0) {
                builder.append("-")
            }
            builder.append(id)
        }

        key = builder.append("]").toString()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is Password && this.key == other.key
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder().apply { append("Password{ ") }
        builder.append(this.key)
        builder.append(" }")
        return builder.toString()
    }
}
