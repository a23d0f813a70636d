/*
 * Carries a request to show the multi skin-tone popup for one emoji, given by its code points, at
 * a list position. Equality and hashing compare the array by content and the position by value.
 */
package selrarex.emoji

import java.util.Arrays

class ShowMultiSkinTonePopup(val emoji: IntArray, val position: Int) :
    EmojiExpressionsSideEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != ClassUtils.classOf(other)) {
            return false
        } else {
            other as ShowMultiSkinTonePopup
            return if (Arrays.equals(this.emoji, other.emoji) && this.position == other.position) {
                true
            } else {
                false
            }
        }
    }

    public override fun hashCode(): Int {
        // Example: an empty emoji array hashes to 1, so position 4 gives 1*31+4 = 35.
        return Arrays.hashCode(this.emoji) * 31 + this.position
    }

    public override fun toString(): String {
        return StringBuilderUtils.finishWithInt(
            ObjectUtils.newStringBuilder().append("ShowMultiSkinTonePopup(emoji=").append(
                Arrays.toString(this.emoji)
            ).append(", position="), this.position
        )
    }
}
