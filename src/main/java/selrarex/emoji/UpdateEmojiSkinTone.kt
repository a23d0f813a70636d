/*
 * Carries a request to update the skin tone of the emoji at a position, given its new code points.
 * It checks and hashes the position before the array, the reverse of the popup and tip classes.
 */
package selrarex.emoji

import java.util.Arrays

class UpdateEmojiSkinTone(val emoji: IntArray, val position: Int) : EmojiExpressionsSideEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != ClassUtils.classOf(other)) {
            return false
        } else {
            other as UpdateEmojiSkinTone
            return if (this.position == other.position && Arrays.equals(this.emoji, other.emoji)) {
                true
            } else {
                false
            }
        }
    }

    public override fun hashCode(): Int {
        // Example: position 2 with an empty array gives 2*31 + 1 = 63.
        return this.position * 31 + Arrays.hashCode(this.emoji)
    }

    public override fun toString(): String {
        val builder: StringBuilder = ObjectUtils.newStringBuilder().append("UpdateEmojiSkinTone(position=").append(
            this.position
        ).append(", emoji=")
        return StringBuilderUtils.finishWithString(Arrays.toString(this.emoji), builder)
    }
}
