/*
 * Carries a request to show the skin-tone tip for an emoji's code points at a position. Equality
 * needs the same class, equal array contents and the same position.
 */
package selrarex.emoji

import java.util.Arrays

class ShowSkinToneTip(val emoji: IntArray, val position: Int) : EmojiExpressionsSideEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != ClassUtils.classOf(other)) {
            return false
        } else {
            other as ShowSkinToneTip
            return if (Arrays.equals(this.emoji, other.emoji) && this.position == other.position) {
                true
            } else {
                false
            }
        }
    }

    public override fun hashCode(): Int {
        // The array hash comes first: code points [1] hash to 31+1 = 32, so at position 0 the
        // result is 32*31 = 992.
        return Arrays.hashCode(this.emoji) * 31 + this.position
    }

    public override fun toString(): String {
        return StringBuilderUtils.finishWithInt(
            ObjectUtils.newStringBuilder().append("ShowSkinToneTip(emoji=").append(Arrays.toString(this.emoji))
                .append(", position="), this.position
        )
    }
}
