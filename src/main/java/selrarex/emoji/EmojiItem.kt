/*
 * Holds one emoji cell for an emoji view: its code points as an int array, a skin-toned variant,
 * an optional loader and an optional instance key, plus the key kept by EmojiExpressionsViewItem.
 * Equality, hashing and text output are written by hand, and all three read the same five values,
 * so both arrays count by their contents.
 */
package selrarex.emoji

import java.util.Arrays

class EmojiItem(
    val emojiLoader: EmojiLoader?,
    key: EmojiKey,
    val qplInstanceKey: Int?,
    val emoji: IntArray,
    val emojiWithSkinTone: IntArray
) : EmojiExpressionsViewItem(key) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != ClassUtils.classOf(other)) {
            return false
        } else {
            other as EmojiItem
            // Arrays.equals compares element by element, so two items built from separate arrays
            // with the same code points are equal; == on IntArray would only compare references.
            return if (Arrays.equals(
                    this.emoji,
                    other.emoji
                ) && Arrays.equals(this.emojiWithSkinTone, other.emojiWithSkinTone) && this.emojiLoader == other.emojiLoader && this.qplInstanceKey == other.qplInstanceKey && this.key == other.key
            ) {
                true
            } else {
                false
            }
        }
    }

    public override fun hashCode(): Int {
        // Both arrays enter the hash by content, matching equals, so items that compare equal also
        // hash alike.
        return HashCombiner.combine(
            this.key,
            (ObjectUtils.addHashCode(
                this.emojiLoader,
                (Arrays.hashCode(this.emoji) * 31 + Arrays.hashCode(this.emojiWithSkinTone)) * 31
            ) + HashUtils.nullableHashCode(this.qplInstanceKey)) * 31
        )
    }

    public override fun toString(): String {
        val builder: StringBuilder = ObjectUtils.newStringBuilder()
        builder.append("EmojiItem(emoji=")
        builder.append(Arrays.toString(this.emoji))
        builder.append(", emojiWithSkinTone=")
        builder.append(Arrays.toString(this.emojiWithSkinTone))
        builder.append(", emojiLoader=")
        builder.append(this.emojiLoader)
        builder.append(", qplInstanceKey=")
        builder.append(this.qplInstanceKey)
        ToStringUtils.appendKeyLabel(builder)
        return StringBuilderUtils.finishWithObject(this.key, builder)
    }
}
