/*
 * Holds a row of emoji for an emoji view: each cell's code points as an IntArray inside an outer
 * array, a parallel skin-toned array, an optional loader and an optional instance key, plus the
 * key from EmojiExpressionsViewItem. Equality, hashing and text output each use the same five
 * values.
 */
package selrarex.emoji

import java.util.Arrays

class EmojiRow(
    val emojiLoader: EmojiLoader?,
    key: EmojiKey,
    val qplInstanceKey: Int?,
    val emojiRowItems: Array<IntArray>,
    val emojiRowItemsWithSkinTone: Array<IntArray>
) : EmojiExpressionsViewItem(key) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != ClassUtils.classOf(other)) {
            return false
        } else {
            other as EmojiRow
            return if (ArrayUtils.deepEquals(
                    this.emojiRowItems,
                    other.emojiRowItems
                ) && ArrayUtils.deepEquals(
                    this.emojiRowItemsWithSkinTone,
                    other.emojiRowItemsWithSkinTone
                ) && this.emojiLoader == other.emojiLoader && this.qplInstanceKey == other.qplInstanceKey && this.key == other.key
            ) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Arrays.deepHashCode hashes each inner IntArray by content, so two rows with equal cells hash
     * the same, as equals requires of equal rows.
     */
    override fun hashCode(): Int {
        return HashCombiner.combine(
            this.key,
            (ObjectUtils.addHashCode(
                this.emojiLoader,
                (Arrays.deepHashCode(this.emojiRowItems) * 31 + Arrays.deepHashCode(this.emojiRowItemsWithSkinTone)) * 31
            ) + HashUtils.nullableHashCode(this.qplInstanceKey)) * 31
        )
    }

    override fun toString(): String {
        val builder: StringBuilder = ObjectUtils.newStringBuilder()
        builder.append("EmojiRow(emojiRowItems=")
        // Arrays.toString on an Array<IntArray> expands only the outer level; each inner array
        // prints as its default object text, not its numbers.
        builder.append(Arrays.toString(this.emojiRowItems))
        builder.append(", emojiRowItemsWithSkinTone=")
        builder.append(Arrays.toString(this.emojiRowItemsWithSkinTone))
        builder.append(", emojiLoader=")
        builder.append(this.emojiLoader)
        builder.append(", qplInstanceKey=")
        builder.append(this.qplInstanceKey)
        ToStringUtils.appendKeyLabel(builder)
        return StringBuilderUtils.finishWithObject(this.key, builder)
    }
}
